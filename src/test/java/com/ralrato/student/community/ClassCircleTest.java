/*
 * Drives the class circle list screen through Robolectric in its two modes. One mode is the
 * classmates' posts and the other is the chosen notes, and the tests check which seeded posts each
 * mode lists. Every test starts logged in as the default reader through the @Before hook. A test
 * that needs another reader logs in again and switches back before reading messages, so the order
 * of logins inside a test matters. Posts are published through the idea screen that the list's add
 * button opens, and comments go through the dialog that Screens.sendComment fills. Each change is
 * awaited on the list rows, never assumed to be immediate.
 */
package com.ralrato.student.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.community.activity.CameraActivity;
import com.ralrato.student.community.activity.CanbeSeeActivity;
import com.ralrato.student.community.activity.CommentDetailActivity;
import com.ralrato.student.community.activity.IdeaActivity;
import com.ralrato.student.community.activity.MoreChosenNoteActivity;
import com.ralrato.student.community.activity.SocialMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.community.Screens.sendComment;
import static com.ralrato.student.community.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class circle (动态) and the well-chosen notes, as the community tab opens them (type 1 and
 * 2), posting to it, a post's comments and the circle's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ClassCircleTest {

    /**
     * Runs before each test, so every screen below opens with the default reader's session unless
     * a test logs in again.
     */
    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    /**
     * Opens the list in the mode that type selects, with zero unread messages, and returns only
     * once its list shows rows and its loads are done. Each call starts a new screen, which the
     * delete test relies on to check that a removal was stored.
     */
    static MoreChosenNoteActivity open(int type) {
        return Screens.openList(MoreChosenNoteActivity.class, new Intent()
                .putExtra(MoreChosenNoteActivity.TYPE_EXTRA, type).putExtra(MoreChosenNoteActivity.UNREAD_MESSAGE_COUNT_EXTRA, 0));
    }

    /**
     * Both modes keep their rows in the view with id listview, the same view Screens.openList
     * waits on.
     */
    static ListView list(Activity screen) {
        return screen.findViewById(R.id.listview);
    }

    @Test
    public void theCircleShowsTheClassAndTheChosenNotesShowTheChosen() {
        MoreChosenNoteActivity circle = open(MoreChosenNoteActivity.TYPE_MOVEMENT);
        assertEquals("动态", ((TextView) circle.findViewById(R.id.tv_title)).getText().toString());
        // One note appears in both modes and another appears only among the chosen notes. Together
        // these assertions show that the type extra changes the listed data and not just the
        // title.
        String posts = shown(list(circle));
        assertTrue(posts.contains("今天早上读完了《昆虫记》") && posts.contains("英子的童年"));
        assertFalse(posts.contains("真正重要的东西"));

        MoreChosenNoteActivity chosen = open(MoreChosenNoteActivity.TYPE_CHOSEN_NOTE);
        assertEquals("精选笔记", ((TextView) chosen.findViewById(R.id.tv_title)).getText().toString());
        String notes = shown(list(chosen));
        assertTrue(notes.contains("真正重要的东西") && notes.contains("英子的童年"));
        assertFalse(notes.contains("今天早上读完了《昆虫记》"));
    }

    @Test
    public void aPostIsPublishedListedInTheCircleAndDeleted() {
        // The add button starts the idea screen, and Screens.next returns that screen already
        // created and settled, so its views can be filled.
        MoreChosenNoteActivity circle = open(MoreChosenNoteActivity.TYPE_MOVEMENT);
        circle.findViewById(R.id.image_add).performClick();
        IdeaActivity idea = (IdeaActivity) Screens.next(circle);
        ((EditText) idea.findViewById(R.id.edit_text)).setText("我们班的图书角开张了");
        idea.findViewById(R.id.tv_publish).performClick();
        // Publishing finishes the idea screen, and waiting on isFinishing first keeps the toast
        // check from racing the publish.
        TestSupport.waitUntil(idea::isFinishing);
        assertEquals("发表成功", TestSupport.lastToast());
        // The circle screen opened earlier must refresh by itself, so the test waits for the new
        // row instead of reopening the list. It then checks that the row shows the logged-in
        // author.
        TestSupport.waitUntil(() -> shown(list(circle)).contains("我们班的图书角开张了"));
        assertTrue(shown(rowWithText(list(circle), "我们班的图书角开张了")).contains("林小雨"));

        rowWithText(list(circle), "我们班的图书角开张了").findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog, and only confirming it removes the row.
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> !shown(list(circle)).contains("我们班的图书角开张了"));
        // A newly opened circle must not list the post either, which shows the delete was stored
        // and not only removed from the open list.
        assertFalse(shown(list(open(MoreChosenNoteActivity.TYPE_MOVEMENT))).contains("我们班的图书角开张了"));
    }

    @Test
    public void anEmptyPostIsNotSentAndItsPhotoAndWhoCanSeeItAreAsked() {
        // The idea screen is started directly, since only its own checks are under test here.
        IdeaActivity idea = TestSupport.start(IdeaActivity.class);
        ((EditText) idea.findViewById(R.id.edit_text)).setText("   ");
        // Text of only spaces counts as empty: publishing shows a prompt toast and leaves the
        // screen open.
        idea.findViewById(R.id.tv_publish).performClick();
        TestSupport.settle();
        assertEquals("请输入内容", TestSupport.lastToast());
        assertFalse(idea.isFinishing());
        idea.findViewById(R.id.rl_can_be_see).performClick();
        // The who-can-see row only starts its chooser, and the test reads the started intent's
        // class without creating that screen.
        assertEquals(CanbeSeeActivity.class.getName(), shadowOf(idea).getNextStartedActivity().getComponent().getClassName());
        TestSupport.settle();
        idea.findViewById(R.id.iv_camera).performClick();
        // The camera screen is created, finds no usable camera, shows a toast and finishes itself,
        // so the test checks both its class and that it is finishing.
        Activity camera = Screens.next(idea);
        assertTrue(camera instanceof CameraActivity && camera.isFinishing());
        assertEquals("没有可用的相机", TestSupport.lastToast());
    }

    @Test
    public void aCommentInThePostDetailIsCountedAndShownInTheMessages() throws Exception {
        // 王子涵 comments on 赵一诺's post in its detail, and on 林小雨's note, who reads it in her messages
        TestSupport.login("13800000002", "abc123");
        MoreChosenNoteActivity circle = open(MoreChosenNoteActivity.TYPE_MOVEMENT);
        rowWithText(list(circle), "今天早上读完了《昆虫记》").performClick();
        CommentDetailActivity detail = (CommentDetailActivity) Screens.next(circle);
        TextView count = detail.findViewById(R.id.tv_comment);
        // The count is read before commenting, so the test holds whatever number the seeded data
        // starts with and expects exactly one more.
        int before = Integer.parseInt(count.getText().toString());
        // Tapping the count opens the comment dialog that sendComment then fills and sends.
        count.performClick();
        sendComment("蝉的一生真不容易");
        TestSupport.waitUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertTrue(text(detail, R.id.recyclerView).contains("蝉的一生真不容易"));
        // The list screen behind the detail must show the new comment in that post's row, so a
        // change made in the detail has to reach the list it was opened from.
        TestSupport.waitUntil(() -> shown(rowWithText(list(circle), "今天早上读完了《昆虫记》")).contains("蝉的一生真不容易"));

        // and on 林小雨's note (its row shows its first three comments and their count)
        TextView notes = rowWithText(list(circle), "螳螂原来这么厉害").findViewById(R.id.tv_comment_num);
        // This is the same before-and-after count, this time commenting straight from the row's
        // comment icon without opening the detail.
        int comments = Integer.parseInt(notes.getText().toString());
        rowWithText(list(circle), "螳螂原来这么厉害").findViewById(R.id.iv_comments).performClick();
        sendComment("下次一起去公园找螳螂");
        // The row is looked up again on every poll because the list may rebind its rows after a
        // refresh, which would leave the earlier TextView stale.
        TestSupport.waitUntil(() -> ((TextView) rowWithText(list(circle), "螳螂原来这么厉害").findViewById(R.id.tv_comment_num))
                .getText().toString().equals(String.valueOf(comments + 1)));
        // Switches back to the default reader, the note's author, before opening the messages.
        TestSupport.login();
        // The unread count of 1 matches the single comment just left on the author's note.
        SocialMessageActivity messages = TestSupport.start(SocialMessageActivity.class,
                new Intent().putExtra(SocialMessageActivity.EXTRA_UNREAD_COUNT, 1));
        TestSupport.waitUntil(() -> text(messages, R.id.listview).contains("下次一起去公园找螳螂"));
        assertTrue(text(messages, R.id.listview).contains("王子涵"));
    }
}
