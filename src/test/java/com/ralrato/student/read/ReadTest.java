/*
 * Drives the reading screens end to end under Robolectric against the backend routes, signed in
 * afresh before each test. The id from login keys the local book database, the purchase state in
 * ReadApi and the download records, so tests that depend on the shelf first delete that user's
 * local books to make it fill from the server. Tests open screens through helpers that start the
 * activity, settle and lay out the window; others replace a backend route with one that returns
 * nothing, or change the shadowed storage state, to reach error paths. EventBus events are caught
 * by a public subscriber class that is unregistered in a finally block.
 */
package com.ralrato.student.read;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.downlibrary.down.DownloadService;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.read.activity.BookCommentDetailActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivity;
import com.ralrato.student.read.activity.BookDetailActivity;
import com.ralrato.student.read.activity.LemonVoucherPayActivity;
import com.ralrato.student.read.activity.NewsCommentDetailActivity;
import com.ralrato.student.read.activity.NewsDetailActivity;
import com.ralrato.student.read.activity.ReleaseCommentActivity;
import com.ralrato.student.read.activity.SearchActivity;
import com.ralrato.student.read.activity.SearchDetailActivity;
import com.ralrato.student.read.entity.response.OptimalPayLemonVoucher;
import com.ralrato.student.read.fragment.BookDetailCommentFragment;
import com.ralrato.student.user.activity.LemonVoucherActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ReadApi;

import static com.ralrato.student.TestSupport.layout;
import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reading part's screens through their real presenters against the backend stand-in, signed
 * in as the seed student 1001 (stubs/backend/seed/start.json and read.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    /**
     * Set by login before each test and used as the user key for the local book database,
     * ReadApi.setPurchased and the download id.
     */
    private String userId;

    @Before
    public void login() throws Exception {
        userId = TestSupport.login();
    }

    @Test
    public void theReadingTabShowsTheStoreWithItsBookListsAndBooks() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.settle();
        String text = shown(main.getWindow().getDecorView());
        assertTrue(text, text.contains("四年级必读书单"));
        assertTrue(text, text.contains("安徒生童话"));
    }

    @Test
    public void theStoresBookListBannerOpensTheList() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.settle();
        // The banner's first child is its page container; clicking its first page opens the book
        // list the banner points to.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Activity list = TestSupport.next(main);
        TestSupport.settle();
        assertEquals(BookDanDetailListActivity.class, list.getClass());
        assertTrue(shown(list.findViewById(R.id.listview)).contains("小王子"));
    }

    @Test
    public void theShelfShowsTheGroupsKeptOnTheServer() {
        MainActivity main = openShelfFromTheServer();
        // shown joins view texts with "|", so splitting gives whole titles; a plain contains on
        // the joined text would find the group name inside a longer book title and could not check
        // that this book sits only inside the group.
        List<String> shelf = java.util.Arrays.asList(shown(main.findViewById(R.id.classify_view)).split("\\|"));
        assertTrue(shelf.toString(), shelf.contains("小王子") && shelf.contains("童话") && !shelf.contains("安徒生童话"));
    }

    @Test
    public void searchingAWordListsTheMatchingBooks() throws Exception {
        SearchActivity search = TestSupport.start(SearchActivity.class);
        TestSupport.settle();
        EditText box = search.findViewById(R.id.search_edit_frame);
        box.setText("昆虫");
        // onEditorAction with IME_ACTION_SEARCH starts the search the way the keyboard's search
        // key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchDetailActivity results = (SearchDetailActivity) TestSupport.next(search);
        TestSupport.settle();
        String text = shown(results.findViewById(R.id.listview));
        assertTrue(text, text.contains("昆虫记") && text.contains("法布尔") && text.contains("30柠檬币"));
        assertFalse(text, text.contains("小王子"));
    }

    @Test
    public void theBookDetailShowsTheBookAndPutsItOnTheShelf() throws Exception {
        // the shelf of this device holds what the server keeps, not the books of earlier tests
        BookDbUtils books = BookDbUtils.getInstance(RuntimeEnvironment.getApplication());
        // Deleting this user's local books makes the shelf depend only on what the server keeps,
        // so books added by earlier tests cannot make the check pass.
        for (Book book : books.getBooksByUser(userId)) books.deleteBook(book);
        BookDetailActivity detail = openBook(105);
        assertEquals("十万个为什么", ((TextView) detail.findViewById(R.id.tv_bookName)).getText().toString());
        TextView addToShelf = detail.findViewById(R.id.tv_isOnShelf);
        assertTrue(addToShelf.isEnabled());
        addToShelf.performClick();
        TestSupport.settle();
        assertEquals("已添加至书架", TestSupport.lastToast());
        // The add button disables itself once the book is on the shelf, so it cannot be added
        // twice.
        assertFalse(addToShelf.isEnabled());

        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.settle();
        main.findViewById(R.id.ll_bookself).performClick();
        TestSupport.settle();
        String shelf = shown(main.findViewById(R.id.classify_view));
        assertTrue(shelf, shelf.contains("十万个为什么"));
    }

    @Test
    public void aPaidBookStaysUnpaidUntilItIsBought() throws Exception {
        BookDetailActivity detail = openBook(102);
        assertEquals("30", ((TextView) detail.findViewById(R.id.tv_sale)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_buybook).isEnabled());

        // The purchase is marked on the backend only; the screen already open does not refresh, so
        // the book is opened again to read the new state.
        ReadApi.setPurchased(userId, 102);
        detail = openBook(102);
        assertFalse(detail.findViewById(R.id.tv_buybook).isEnabled());
    }

    /** A book intro whose text takes no click keeps its expand toggle centred. */
    @Test
    public void anIntroWithoutTextClickKeepsItsToggleCentred() {
        // The view is built from code with an attribute set that turns click-to-toggle off;
        // onFinishInflate is called through reflection because no inflater runs it, and the view
        // sets up its children there.
        ExpandableText intro = new ExpandableText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.etvJ_toggleOnClick, "false").build());
        ReflectionHelpers.callInstanceMethod(intro, "onFinishInflate");
        assertFalse(intro.findViewById(R.id.expandable_text).hasOnClickListeners());
        assertEquals(Gravity.CENTER_HORIZONTAL, ((LinearLayout.LayoutParams) intro.findViewById(R.id.expand_collapse).getLayoutParams()).gravity);
    }

    @Test
    public void aDownloadThatFoundNoStorageIsStartedAgainByTheNextTap() {
        // Storage permissions are granted and the card mounted first, so only the later change of
        // storage state stands between the tap and the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDetailActivity detail = openBook(101);
        detail.findViewById(R.id.tv_down).performClick();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED); // the card goes to a computer while the address comes
        TestSupport.settle();

        // With the card mounted again, the second tap must start the download afresh.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        detail.findViewById(R.id.tv_down).performClick();
        TestSupport.waitUntil(() -> {
            // The download id is the book id followed by the user id, because an int plus a String
            // concatenates; the wait ends when that record reaches status 5.
            DownloadInfo download = DownloadService.getDownloadManager(detail).getDownloadInfo(101 + userId);
            return download != null && download.getStatus() == 5;
        });
    }

    @Test
    public void anEmptyBookDetailAnswerClosesTheScreen() {
        // The route now answers with no body, and the detail screen must finish itself instead of
        // showing an empty book.
        Backend.get().route("/newBookstore/getBookDetailsInMob", r -> null);
        assertTrue(openBook(105).isFinishing());
    }

    @Test
    public void anEmptyFirstPageOfCommentsShowsTheErrorView() {
        Backend.get().route("/bookstore/getOnlyBookCommetsByBookId", r -> null);
        BookDetailActivity detail = openBook(104);
        // Searches the attached fragments for the comment tab; if none exists the test fails with
        // an AssertionError after the loop.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDetailCommentFragment) {
                assertTrue(shown(f.getView()).contains("数据获取失败"));
                return;
            }
        }
        throw new AssertionError("no comment tab");
    }

    @Test
    public void aPostedCommentIsListedUnderTheBook() {
        ReleaseCommentActivity release = TestSupport.start(ReleaseCommentActivity.class,
                new Intent().putExtra("bookId", 104));
        ((RatingBar) release.findViewById(R.id.ratingbar_default)).setRating(4);
        ((EditText) release.findViewById(R.id.ed_text)).setText("丑小鸭最后变成了白天鹅");
        release.findViewById(R.id.tv_edit).performClick();
        TestSupport.settle();
        assertEquals("发表评论成功", TestSupport.lastToast());

        // Reopening the book loads comments from the server, so the new comment shows only if it
        // was stored.
        BookDetailActivity detail = openBook(104);
        assertTrue(shown(detail.findViewById(R.id.rv_comment)).contains("丑小鸭最后变成了白天鹅"));
    }

    @Test
    public void aBannedReaderIsToldWhyTheCommentWasRefused() throws Exception {
        // Signs in again as a different account, one the backend refuses comments from.
        TestSupport.login("13800000003", "read2024");
        ReleaseCommentActivity release = TestSupport.start(ReleaseCommentActivity.class,
                new Intent().putExtra("bookId", 101));
        ((EditText) release.findViewById(R.id.ed_text)).setText("我也想说几句");
        release.findViewById(R.id.tv_edit).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你已被管理员永久禁言", ((TextView) dialog.findViewById(R.id.tv_reason)).getText().toString());
        // The screen stays open, with its text, after a refused post.
        assertFalse(release.isFinishing());
    }

    @Test
    public void aReplyToABookCommentShowsAtOnceAndAfterReopening() {
        // The book and news comment pages share this flow, each opened with its own comment id.
        replyShowsAtOnceAndAfterReopening(BookCommentDetailActivity.class, 2);
    }

    @Test
    public void aReplyToANewsCommentShowsAtOnceAndAfterReopening() {
        replyShowsAtOnceAndAfterReopening(NewsCommentDetailActivity.class, 1);
    }

    /** Replies from the comment's page (started as its opener starts it) with the reply button under its list. */
    private static void replyShowsAtOnceAndAfterReopening(Class<? extends Activity> page, int commentId) {
        Activity comment = TestSupport.start(page, new Intent().putExtra("commentId", commentId));
        TestSupport.settle();
        // The reply bar is the last child of the empty layout's grandparent, and the test reaches
        // it by that position.
        ViewGroup screen = (ViewGroup) comment.findViewById(R.id.emptylayout).getParent().getParent();
        screen.getChildAt(screen.getChildCount() - 1).findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit_content)).setText("我也这么觉得");
        dialog.findViewById(R.id.comment_text_send).performClick();
        TestSupport.settle();
        // Sending must dismiss the input dialog and add the reply to the list at once; reopening
        // the page then checks that the server kept it.
        assertFalse(dialog.isShowing());
        assertTrue(replies(comment).contains("我也这么觉得"));

        comment = TestSupport.start(page, new Intent().putExtra("commentId", commentId));
        TestSupport.settle();
        assertTrue(replies(comment).contains("我也这么觉得"));
    }

    /** The replies under the comment (after its header), scrolled into view. */
    private static String replies(Activity comment) {
        RecyclerView list = comment.findViewById(R.id.recyclerView);
        layout(list);
        // The list is laid out and scrolled to its last item, so the reply rows after the header
        // exist as views and appear in shown's text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return shown(list);
    }

    @Test
    public void agreeingWithANewsItemCountsOnce() {
        NewsDetailActivity news = openNews(2);
        TextView count = news.findViewById(R.id.tv_news_care_num);
        assertEquals("5", count.getText().toString());
        news.findViewById(R.id.consly_care).performClick();
        TestSupport.settle();
        // One agree click raises the count from 5 to 6; reopening the news shows 6 again, so the
        // server counted the agree once.
        assertEquals("6", count.getText().toString());

        news = openNews(2);
        assertEquals("6", ((TextView) news.findViewById(R.id.tv_news_care_num)).getText().toString());
    }

    @Test
    public void theVoucherWalletCountsItsUnusedUsedAndExpiredVouchers() {
        LemonVoucherActivity wallet = TestSupport.start(LemonVoucherActivity.class,
                new Intent().putExtra("will_exp_voucher_count", 0));
        TestSupport.settle();
        ViewPager pager = wallet.findViewById(R.id.viewpager);
        // Each tab title carries its list's count in brackets.
        assertEquals("可使用(2)", tab(wallet, 0));
        String text = shown(pager);
        assertTrue(text, text.contains("满20柠檬可用") && text.contains("满100柠檬可用"));
        pager.setCurrentItem(1);
        TestSupport.settle();
        assertEquals("使用记录(1)", tab(wallet, 1));
        pager.setCurrentItem(2);
        TestSupport.settle();
        assertEquals("已过期(1)", tab(wallet, 2));
        // Visiting the other tabs must leave the first tab's count unchanged.
        assertEquals("可使用(2)", tab(wallet, 0));
    }

    @Test
    public void aVoucherPicksTheAmountLeftToPay() {
        Picked receiver = new Picked();
        // The subscriber is registered before the pay screen starts so it hears the pick; the
        // finally block unregisters it even when an assertion fails, so later tests do not feed
        // it.
        EventBus.getDefault().register(receiver);
        try {
            // The pay screen gets the amount to pay, 50, as the "coin" extra.
            LemonVoucherPayActivity pay = TestSupport.start(LemonVoucherPayActivity.class, new Intent().putExtra("coin", 50));
            TestSupport.settle();
            assertEquals("可用(1)", tab(pay, 0));
            RecyclerView list = pay.findViewById(R.id.recyclerView);
            layout(list);
            // Clicking the first voucher posts the pick on EventBus and finishes the screen; the
            // event carries the voucher's id and the amount still left to pay out of 50.
            list.getChildAt(0).performClick();
            assertEquals(1, receiver.vouchers.size());
            OptimalPayLemonVoucher voucher = receiver.vouchers.get(0);
            assertEquals(5001, voucher.getCouponUserId());
            assertEquals(40, voucher.getPayAmount());
            assertTrue(pay.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /**
     * Opens a book's detail screen, settling before and after the layout pass so that its tabs and
     * their lists have loaded before the caller reads them.
     */
    private static BookDetailActivity openBook(int bookId) {
        BookDetailActivity detail = TestSupport.start(BookDetailActivity.class,
                new Intent().putExtra(BookDetailActivity.EXTRA_BOOK_ID, bookId));
        TestSupport.settle();
        layout(detail.getWindow().getDecorView());
        TestSupport.settle();
        return detail;
    }

    /**
     * Opens a news item and lays it out, so its counters and buttons are measured before the
     * caller reads or clicks them.
     */
    private static NewsDetailActivity openNews(int newsId) {
        NewsDetailActivity news = TestSupport.start(NewsDetailActivity.class, new Intent().putExtra("newsId", newsId));
        TestSupport.settle();
        layout(news.getWindow().getDecorView());
        return news;
    }

    /** Hears the voucher picked on the pay screen ("67"), as the screen's caller would. */
    public static class Picked {
        final List<OptimalPayLemonVoucher> vouchers = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            if ("67".equals(event.getMessage())) vouchers.add((OptimalPayLemonVoucher) event.getObject());
        }
    }

    private static String tab(android.app.Activity screen, int position) {
        // Reads the title text of the tab at that position from SmartTabLayout's tab views.
        SmartTabLayout tabs = screen.findViewById(R.id.viewpagertab);
        return ((TextView) tabs.getTabAt(position).findViewById(R.id.tab_text)).getText().toString();
    }

    @Test
    public void buyingAPaidBookAsksFirstAndAnUnpaidBuyLeavesItUnbought() throws Exception {
        BookDetailActivity detail = openBook(102);
        // The buy button first shows a confirm dialog, and the purchase request starts only from
        // that dialog's own buy button.
        detail.findViewById(R.id.tv_buybook).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(confirm.getWindow().getDecorView()).contains("确认购买"));
        confirm.findViewById(R.id.tv_buybook).performClick();
        // the stand-in answers unpaid (status 0): the app shows its "not enough lemons" sheet
        TestSupport.waitUntil(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("柠檬不足"));

        // A freshly opened detail screen still offers the buy button, since the purchase was not
        // paid.
        assertTrue(openBook(102).findViewById(R.id.tv_buybook).isEnabled());
    }

    @Test
    public void aShelfBookMovedIntoAGroupShowsUnderItAndStaysThereOnTheServer() throws Exception {
        MainActivity main = openShelfFromTheServer();
        // Edit mode makes a touch on a book open its action dialog, whose move action lists the
        // shelf's groups.
        main.findViewById(R.id.tv_edit_shelf).performClick();
        tap(main.findViewById(R.id.classify_view), R.id.tv_bookName, "小王子");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_move).performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        TestSupport.rowWithText(groups, "童话").performClick();
        TestSupport.settle();
        // The moved book leaves the top level of the shelf at once.
        assertFalse(shown(main.findViewById(R.id.classify_view)).contains("小王子"));

        // the shelf as the server keeps it, on a new sign-in
        main = openShelfFromTheServer();
        // After the shelf is reloaded from the server, the group must hold the moved book next to
        // the one it held before.
        tap(main.findViewById(R.id.classify_view), R.id.tv_group_name, "童话");
        Activity group = TestSupport.next(main);
        TestSupport.settle();
        String text = shown(group.findViewById(R.id.recycler));
        assertTrue(text, text.contains("小王子") && text.contains("安徒生童话"));
    }

    /** The main screen's shelf on a first sign-in on this device: it fills from the server. */
    private MainActivity openShelfFromTheServer() {
        // Clearing this user's local books makes the app treat the sign-in as the first on the
        // device, so the shelf loads from the server.
        BookDbUtils books = BookDbUtils.getInstance(RuntimeEnvironment.getApplication());
        for (Book book : books.getBooksByUser(userId)) books.deleteBook(book);
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.settle();
        main.findViewById(R.id.ll_bookself).performClick();
        TestSupport.settle();
        return main;
    }

    /** Taps the shelf's row whose text view with the given id shows the text, as a finger does (the shelf hears touches, not clicks). */
    private static void tap(View list, int id, String text) {
        // The shelf list is laid out first so its rows have positions and sizes.
        layout(list);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            TextView title = row.findViewById(id);
            // contentEquals compares the text as a CharSequence, so a styled title still matches
            // its plain string.
            if (title == null || !text.contentEquals(title.getText())) continue;
            // Touches the centre of the row in the list's own coordinates, which getX and getY
            // give relative to the parent.
            TestSupport.touch(list, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
            return;
        }
        // Fails with the list's visible text when no row shows the title.
        throw new AssertionError("no row shows " + text + ": " + shown(list));
    }

    /** Opens a store category from the main screen's category list. */
    private static Activity openCategory(String name) throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.settle();
        // The right icon opens the category dialog; clicking a category's name opens that
        // category's book list.
        main.findViewById(R.id.iv_right_icon).performClick();
        View categories = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        TestSupport.rowWithText(categories, name).findViewById(R.id.tv_category).performClick();
        Activity list = TestSupport.next(main);
        TestSupport.settle();
        return list;
    }

    @Test
    public void aStoreCategoryListsItsBooks() throws Exception {
        Activity list = openCategory("科普");
        String text = shown(list.findViewById(R.id.listview));
        assertTrue(text, text.contains("昆虫记") && text.contains("十万个为什么"));
        assertFalse(text, text.contains("小王子"));
    }

    @Test
    public void aCategoryFilterThatMatchesNoBookListsNone() throws Exception {
        Activity list = openCategory("科普");
        // Opens the third filter tab, picks its first tag and applies the filter; none of the
        // category's books should match it.
        list.findViewById(R.id.filter_tab3).performClick();
        TestSupport.settle();
        ((ViewGroup) list.findViewById(R.id.tag_word)).getChildAt(0).performClick();
        list.findViewById(R.id.tv_filter_complete).performClick();
        TestSupport.settle();
        String text = shown(list.findViewById(R.id.listview));
        assertFalse(text, text.contains("昆虫记") || text.contains("十万个为什么"));
    }
}
