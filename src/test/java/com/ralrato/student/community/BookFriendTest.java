package com.ralrato.student.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.BookFriendCommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The book-friend feed (书友动态), opened as the community tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BookFriendTest {

    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    static BookFriendActivity openFeed() {
        BookFriendActivity feed = TestSupport.start(BookFriendActivity.class,
                new Intent().putExtra(BookFriendActivity.UNREAD_MESSAGE_COUNT_KEY, 0));
        ListView list = feed.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TestSupport.settle();
        return feed;
    }

    /** The row of the feed whose post has the given text. */
    static View row(ListView list, String postText) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row).contains(postText)) return row;
        }
        throw new AssertionError("no row with " + postText);
    }

    /** All the text a view shows. */
    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    static String likes(ListView list, String postText) {
        return ((TextView) row(list, postText).findViewById(R.id.tv_like_num)).getText().toString();
    }

    @Test
    public void theFeedListsTheNotesAndReviewsAndALikeCounts() {
        BookFriendActivity feed = openFeed();
        ListView list = feed.findViewById(R.id.listview);
        assertEquals("书友动态", ((TextView) feed.findViewById(R.id.tv_title)).getText().toString());
        String review = text(row(list, "桑桑和他的伙伴们"));
        assertTrue(review.contains("赵一诺") && review.contains("草房子"));
        assertTrue(text(row(list, "英子的童年")).contains("城南旧事"));

        int before = Integer.parseInt(likes(list, "真正重要的东西"));
        row(list, "真正重要的东西").findViewById(R.id.iv_like).performClick();
        TestSupport.waitUntil(() -> likes(list, "真正重要的东西").equals(String.valueOf(before + 1)));
        assertTrue(text(row(list, "真正重要的东西")).contains("林小雨"));

        // the like is the server's: the feed shows it when it is opened again
        ListView again = openFeed().findViewById(R.id.listview);
        assertEquals(String.valueOf(before + 1), likes(again, "真正重要的东西"));
    }

    @Test
    public void aCommentIsPostedAndListedUnderThePost() {
        BookFriendActivity feed = openFeed();
        ListView list = feed.findViewById(R.id.listview);
        row(list, "螳螂原来这么厉害").findViewById(R.id.iv_comments).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit_content)).setText("螳螂的前足像两把大刀");
        dialog.findViewById(R.id.comment_text_send).performClick();
        TestSupport.waitUntil(() -> text(row(list, "螳螂原来这么厉害")).contains("螳螂的前足像两把大刀"));
        assertTrue(text(row(list, "螳螂原来这么厉害")).contains("林小雨 螳螂的前足像两把大刀"));

        // the post's detail lists it too
        row(list, "螳螂原来这么厉害").performClick();
        BookFriendCommentDetailActivity detail = (BookFriendCommentDetailActivity) nextScreen(feed);
        TestSupport.waitUntil(() -> text(detail.findViewById(R.id.recyclerView)).contains("螳螂的前足像两把大刀"));
    }

    static android.app.Activity nextScreen(android.app.Activity from) {
        try {
            android.app.Activity next = TestSupport.next(from);
            assertNotNull(next);
            TestSupport.settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
