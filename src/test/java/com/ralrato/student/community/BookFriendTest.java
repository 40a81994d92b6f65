/*
 * Robolectric tests of the book-friend feed, run on a very tall screen (h3000dp) so that more feed
 * rows are laid out at once. Each test signs in the seed user, opens the feed through
 * Screens.openList with no unread messages, and finds rows by a text they show. It then acts on
 * them: opening detail and store screens, liking, commenting, replying, deleting, and having a
 * muted reader's comment refused. Results are checked again on a newly opened feed or message
 * screen, so the assertions show what the backend kept.
 */
package com.ralrato.student.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.BookFriendCommentDetailActivity;
import com.ralrato.student.community.activity.BookFriendMessageActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.community.Screens.find;
import static com.ralrato.student.community.Screens.likes;
import static com.ralrato.student.community.Screens.sendComment;
import static com.ralrato.student.community.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The book-friend feed (书友动态) as the community tab opens it, its post detail and its messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BookFriendTest {

    /**
     * Every test begins as the seed user; a test that needs another reader signs in again, which
     * overwrites the stored login.
     */
    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    /**
     * The unread count is passed as 0. The returned list's context is the feed activity, which
     * later next calls use to follow what it started.
     */
    static ListView openFeed() {
        return Screens.openList(BookFriendActivity.class,
                new Intent().putExtra(BookFriendActivity.UNREAD_MESSAGE_COUNT_KEY, 0)).findViewById(R.id.listview);
    }

    @Test
    public void theFeedListsTheNotesAndReviewsAndALikeCounts() {
        ListView list = openFeed();
        // A review row shows its author's name and the book's title.
        String review = shown(rowWithText(list, "桑桑和他的伙伴们"));
        assertTrue(review.contains("赵一诺") && review.contains("草房子"));
        // the review is the store's review of the book: its detail shows it
        rowWithText(list, "桑桑和他的伙伴们").findViewById(R.id.ll_item).performClick();
        // The list's context is the feed screen, whose last started intent is the detail.
        Activity detail = Screens.next((Activity) list.getContext());
        TestSupport.waitUntil(() -> Screens.text(detail).contains("赵一诺") && Screens.text(detail).contains("桑桑和他的伙伴们"));
        assertTrue(shown(rowWithText(list, "英子的童年")).contains("城南旧事"));

        // The count is read before the click, so the wait expects exactly one more, for example 3
        // before and 4 after.
        int before = Integer.parseInt(likes(rowWithText(list, "真正重要的东西")));
        rowWithText(list, "真正重要的东西").findViewById(R.id.iv_like).performClick();
        TestSupport.waitUntil(() -> likes(rowWithText(list, "真正重要的东西")).equals(String.valueOf(before + 1)));
        assertTrue(shown(rowWithText(list, "真正重要的东西")).contains("林小雨"));

        // the like is kept by the server: the feed opened again shows it
        assertEquals(String.valueOf(before + 1), likes(rowWithText(openFeed(), "真正重要的东西")));
    }

    @Test
    public void aNotesBookCoverOpensTheBookInTheStore() {
        ListView list = openFeed();
        // The cover, not the row, is clicked: it opens the book in the store instead of the post
        // detail.
        rowWithText(list, "螳螂原来这么厉害").findViewById(R.id.iv_book_cover).performClick();
        Activity book = Screens.next((Activity) list.getContext());
        // The store screen fills from the backend, so the author shows only after its answer.
        TestSupport.waitUntil(() -> Screens.text(book).contains("法布尔"));
        assertTrue(Screens.text(book).contains("昆虫记"));
    }

    @Test
    public void aCommentIsPostedAndListedUnderThePostAndInItsDetail() {
        ListView list = openFeed();
        rowWithText(list, "螳螂原来这么厉害").findViewById(R.id.iv_comments).performClick();
        sendComment("螳螂的前足像两把大刀");
        // Comments show as the commenter's name, a space, then the text; here the commenter is the
        // seed user.
        TestSupport.waitUntil(() -> shown(rowWithText(list, "螳螂原来这么厉害")).contains("林小雨 螳螂的前足像两把大刀"));

        // A click on the row itself, not on one of its buttons, opens the post detail.
        rowWithText(list, "螳螂原来这么厉害").performClick();
        BookFriendCommentDetailActivity detail = (BookFriendCommentDetailActivity) Screens.next((Activity) list.getContext());
        // The detail's comment list loads on its own, so this wait shows the comment reached the
        // backend.
        TestSupport.waitUntil(() -> text(detail, R.id.recyclerView).contains("螳螂的前足像两把大刀"));
    }

    @Test
    public void aReplyNamesTheCommenterAndTheOwnCommentIsDeleted() {
        ListView list = openFeed();
        // a reply to 赵一诺's comment on 王子涵's note
        find(rowWithText(list, "英子的童年"), R.id.tv_comment, "我也很喜欢这本书").performClick();
        Screens.dialog().findViewById(R.id.tv_restore).performClick();
        sendComment("谢谢推荐");
        // A reply shows 回复 between the replier's name and the commenter's name.
        TestSupport.waitUntil(() -> shown(rowWithText(list, "英子的童年")).contains("林小雨 回复 赵一诺 谢谢推荐"));

        find(rowWithText(list, "英子的童年"), R.id.tv_comment, "谢谢推荐").performClick();
        Screens.dialog().findViewById(R.id.tv_delete).performClick();
        // The row changes before the toast is checked, and the feed opened again below shows the
        // delete reached the backend.
        TestSupport.waitUntil(() -> !shown(rowWithText(list, "英子的童年")).contains("谢谢推荐"));
        assertEquals("删除成功", TestSupport.lastToast());
        assertFalse(shown(rowWithText(openFeed(), "英子的童年")).contains("谢谢推荐"));
    }

    @Test
    public void aMutedReaderGetsTheMuteNoticeAndNoComment() throws Exception {
        // A reader whom the backend treats as muted.
        TestSupport.login("13800000003", "read2024");
        ListView list = openFeed();
        rowWithText(list, "真正重要的东西").findViewById(R.id.iv_comments).performClick();
        sendComment("我也想读");
        // The refusal is a dialog holding the mute notice and when speech returns, not a toast.
        TestSupport.waitUntil(() -> Screens.dialogText().contains("你已被管理员禁言"));
        assertTrue(Screens.dialogText().contains("2030-01-01 00:00可恢复发言"));
        // The comment must be absent even from a newly opened feed.
        assertFalse(shown(rowWithText(openFeed(), "真正重要的东西")).contains("我也想读"));
    }

    @Test
    public void theDetailLikeCountsAndTheMessagesShowWhatOthersDid() throws Exception {
        // 王子涵 likes and comments on 林小雨's note
        TestSupport.login("13800000002", "abc123");
        ListView list = openFeed();
        rowWithText(list, "螳螂原来这么厉害").performClick();
        BookFriendCommentDetailActivity detail = (BookFriendCommentDetailActivity) Screens.next((Activity) list.getContext());
        TextView like = detail.findViewById(R.id.tv_like);
        // The count is read before the click; for example 5 must become 6.
        int before = Integer.parseInt(like.getText().toString());
        like.performClick();
        TestSupport.waitUntil(() -> like.getText().toString().equals(String.valueOf(before + 1)));
        detail.findViewById(R.id.tv_comment).performClick();
        sendComment("明天一起去看螳螂");
        TestSupport.waitUntil(() -> text(detail, R.id.recyclerView).contains("明天一起去看螳螂"));

        // 林小雨 sees both in the book-friend messages, once
        TestSupport.login();
        BookFriendMessageActivity messages = TestSupport.start(BookFriendMessageActivity.class,
                new Intent().putExtra(BookFriendMessageActivity.KEY_UNREAD_COUNT, 2));
        TestSupport.waitUntil(() -> text(messages, R.id.listview).contains("明天一起去看螳螂"));
        assertTrue(text(messages, R.id.listview).contains("王子涵"));
        // A second visit without an unread count shows nothing already read, so the comment no
        // longer appears.
        BookFriendMessageActivity again = TestSupport.start(BookFriendMessageActivity.class, new Intent());
        TestSupport.settle();
        assertFalse(text(again, R.id.listview).contains("明天一起去看螳螂"));
    }

    @Test
    public void theMessagesWithNothingNewEndTheirRefresh() {
        // the first visit reads what there is, so the second finds nothing new
        TestSupport.start(BookFriendMessageActivity.class, new Intent());
        // settle lets the first visit's load finish, so its messages count as read before the
        // second visit.
        TestSupport.settle();
        BookFriendMessageActivity messages = TestSupport.start(BookFriendMessageActivity.class, new Intent());
        TestSupport.settle();
        // With nothing new, the refresh must still end instead of leaving its indicator running.
        assertFalse(((RefreshLayout) messages.findViewById(R.id.refreshLayout)).isRefreshing());
    }
}
