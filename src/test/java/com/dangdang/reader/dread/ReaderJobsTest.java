/*
 * Robolectric tests that drive the reader from start to finish against the backend reached through
 * TestSupport. Most tests either copy a book from the server's /download path into a temporary
 * folder and open it with ReaderConfig.open, or tap a book on the shelf or open a detail page and
 * read it after a download. setUp gives each test a logged-in user and its own book id, and every
 * reader screen built through start is recorded in opened so closeScreens can take it through the
 * rest of its lifecycle. Gesture helpers move the main looper's clock before they touch the view,
 * and pages() and widget() read the reader's state through the EpubReaderController singleton. The
 * last tests cover CYTextView measuring, a request whose body does not parse, and the media server
 * switching files.
 */
package com.dangdang.reader.dread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dangdang.reader.GuideActivity;
import com.dangdang.reader.R;
import com.dangdang.reader.dread.data.ReadTimes;
import com.dangdang.reader.dread.service.ReadTimesDao;
import com.dangdang.reader.service.RemoteDownLoadService;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.reader.dread.adapter.ChapterCatalogAdapter;
import com.dangdang.reader.dread.adapter.DmnFragmentPagerAdapter;
import com.dangdang.reader.dread.adapter.FontAdapter;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.manager.FontManager;
import com.dangdang.reader.dread.format.BookFormat;
import com.dangdang.reader.dread.model.catalog.GroupCatalog;
import com.dangdang.reader.dread.server.ServerConfig;
import com.dangdang.reader.dread.server.ServerController;
import com.dangdang.reader.view.CYTextView;
import com.dangdang.zframework.network.config.HttpMethod;
import com.dangdang.zframework.network.request.Request2;
import com.dangdang.zframework.network.request.ResponseListener;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.example.downlibrary.down.DownloadService;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.manager.BookNoteDbUtils;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.read.activity.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ReadApi;

/**
 * The reader's jobs on the books that the server serves: opened from a book's detail page (read
 * downloads the book, read again opens it), or, for the jobs inside the reader, by ReaderConfig.open
 * with the options that the shelf sets on a file downloaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    /**
     * A new folder for each test, deleted afterwards. served copies into it by name with
     * Files.copy, which throws if the target already exists, so files from one test cannot collide
     * with another's.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /** Each test reads its own book, so that what another test kept does not show. */
    private String bookId;

    /**
     * Runs before each test. The login comes first so that App already holds the user id that
     * download keys, note lookups and purchases read later.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login();
        // Only the last six digits of the nano clock are kept. For example, 123456789012 % 1000000
        // gives "789012". The value goes into options.setBookId and into every later note and
        // reading-time lookup.
        bookId = String.valueOf(System.nanoTime() % 1000000);
    }

    @After
    public void closeScreens() {
        // Closes the screens in the order they were opened.
        for (ActivityController<?> controller : opened) {
            // Destroying the reader is what stores its reading time, as
            // closingTheReader_keepsTheReadingTime checks.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the book as the app's BookOpener does. */
    private ReadMainActivity open(File book) {
        // These options mirror what the shelf sets on a downloaded file. Only the file path and
        // bookId vary between tests; the other values are fixed.
        ReaderConfig.ReaderOptions options = new ReaderConfig.ReaderOptions();
        options.setReadType(1);
        options.setAuthor("Test Author");
        options.setUserId("1001");
        options.setCacheDir(app.getCacheDir().getAbsolutePath());
        options.setFilePath(book.getAbsolutePath());
        options.setBookId(bookId);
        options.setBookName("Test Book");
        options.setKey("xxx");
        options.setPosition("0");
        options.setMode(1);
        // open only starts the reader. Robolectric records that start on the shadow application
        // instead of launching it, and the next line builds the screen from the recorded intent.
        new ReaderConfig().open(app, options);
        return start(shadowOf(app).getNextStartedActivity());
    }

    private ReadMainActivity start(Intent started) {
        // setup() takes the screen through create, start and resume, and the controller is
        // recorded for closeScreens.
        ActivityController<ReadMainActivity> controller = Robolectric.buildActivity(ReadMainActivity.class, started).setup();
        opened.add(controller);
        // Runs what the reader posted while it started, such as its first layout, so callers find
        // a page that is already laid out.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** A book file as the server serves it. */
    private File served(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The URL is the backend base plus "/download/" plus the name, for example
        // ".../download/book_101.epub". The stream is closed even if the copy fails.
        try (InputStream in = new URL(TestSupport.backend().baseUrl() + "/download/" + name).openStream()) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /** Taps a book on the read tab's shelf, which opens its detail page. */
    private static BookDetailActivity fromTheShelf(String name) throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        // Lets the main screen finish loading before the bookshelf tab is clicked.
        TestSupport.settle();
        main.findViewById(R.id.ll_bookself).performClick();
        TestSupport.settle();
        RecyclerView shelf = main.findViewById(R.id.classify_view);
        // Lays out the shelf so that its rows exist as children. Only rows that are laid out are
        // searched, so a book below the first screen of rows is not found.
        TestSupport.layout(shelf);
        for (int i = 0; i < shelf.getChildCount(); i++) {
            View item = shelf.getChildAt(i);
            TextView title = item.findViewById(R.id.tv_bookName);
            // contentEquals compares against any CharSequence, so a styled title matches as well
            // as a plain String.
            if (title != null && name.contentEquals(title.getText())) {
                // at once: a layout of the window that comes due meanwhile would move the rows under the tap
                TestSupport.touch(shelf, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
                break;
            }
        }
        // The detail page comes from the activity that the tap started.
        return (BookDetailActivity) TestSupport.next(main);
    }

    /** Reads the book of its detail page as the user does: read downloads it, read again opens it. */
    private ReadMainActivity read(BookDetailActivity detail) {
        // Mounted external storage and granted storage permissions are set before the first click
        // so the detail page lets the download start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.settle();
        // The first click on tv_down starts the download. The click on the same button further
        // down opens the downloaded book.
        detail.findViewById(R.id.tv_down).performClick();
        // Falls back to 0 when the intent carries no book id.
        int id = detail.getIntent().getIntExtra(BookDetailActivity.EXTRA_BOOK_ID, 0);
        TestSupport.waitUntil(() -> {
            // The key is the book id followed by the user id as text. For id 102 and user "1001"
            // it is "1021001".
            DownloadInfo download = DownloadService.getDownloadManager(app).getDownloadInfo(id + App.getmUserId());
            // Checks for null first, because the manager may not have an entry yet. The loop ends
            // only once the entry's status equals 5.
            return download != null && download.getStatus() == 5;
        });
        TestSupport.settle();
        detail.findViewById(R.id.tv_down).performClick();
        // peek leaves the intent in place so that getNextStartedActivity can still take it on the
        // next line.
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static boolean buyDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is the latest one, is still showing and contains tv_confirm,
        // so one that was dismissed or has no confirm button does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null;
    }

    private static ReadPageController pages() {
        // Assumes the EPUB controller's page controller is a ReadPageController; any other type
        // fails here with a ClassCastException.
        return (ReadPageController) EpubReaderController.getInstance().getPageController();
    }

    private static View widget() {
        return EpubReaderController.getInstance().getReaderWidget();
    }

    /** A tap, a second after what came before it (the reader takes quicker taps as double taps). */
    private static void tap(View view, float x, float y) {
        // Moving the clock one second first keeps this tap from being joined with the previous
        // touch into a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.touch(view, x, y);
    }

    private static void longPress(View view, float x, float y) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both events share this down time. The up event's time is taken after the clock has moved
        // on, so the press lasts about 1000 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second between down and up is what makes the reader treat it as
        // a long press rather than a tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the reader's reaction to the press, such as showing its popup menu, before the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the contents panel from the menu and shows its tab; the tab's list. */
    private static ListView panelTab(ReadMainActivity activity, int tabId, int tab) {
        // A tap in the middle of the page opens the menu, whose directory button opens the panel.
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        activity.findViewById(R.id.read_main_dir).performClick();
        activity.findViewById(tabId).performClick();
        // Lets the pager create its fragments before getFragment reads the tab's view. Index 0 is
        // the contents, 1 the bookmarks and 2 the notes in the tests below.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.read_dmn_pager);
        DmnFragmentPagerAdapter adapter = (DmnFragmentPagerAdapter) pager.getAdapter();
        return (ListView) adapter.getFragment(tab).getView().findViewById(R.id.read_dmn_list);
    }

    private static TextView textOfRow(ListView list, int position) {
        // Builds a new row from the adapter without a convertView, so it shows the adapter's
        // current state even when the list has not laid out again.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.read_dmn_ditem_text);
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.read_dmn_ditem_text);
            // Only an exact, whole-text match counts.
            if (title != null && text.equals(title.getText().toString())) {
                // The row's position is passed as its id too.
                list.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails at the missing row instead of at a later, less clear assertion.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aFreeBook_opensAtItsStart_turnsPages_jumpsByTheContents_andEndsWithoutTheBuyDialog() throws Exception {
        ReadMainActivity activity = read(fromTheShelf("小王子"));
        assertEquals("小王子", ((TextView) activity.findViewById(R.id.read_main_title)).getText().toString());
        // At the start the reader reports chapter1.xhtml and page index 1, which this test takes
        // as the book's first page.
        assertEquals("OEBPS/chapter1.xhtml", pages().getCurrentChapter().getPath());
        assertEquals(1, pages().getCurrentPageIndexInChapter());
        assertTrue(pages().getCurrentPageText().startsWith("第一章 沙漠里的飞行员\n飞机的发动机出了故障"));

        // A tap at 90% of the width turns forward, and one at 10% turns back.
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertTrue(pages().getCurrentPageText().startsWith("第二章 小行星上的玫瑰"));
        tap(widget(), widget().getWidth() * 0.1f, widget().getHeight() / 2f);
        assertTrue(pages().getCurrentPageText().startsWith("第一章 沙漠里的飞行员"));

        ListView contents = panelTab(activity, R.id.read_dmn_tab_dir, 0);
        // One row for each of the book's three chapters.
        assertEquals(3, contents.getAdapter().getCount());
        clickRow(contents, "第三章 狐狸的秘密");
        // Choosing a row hides the panel.
        assertEquals(View.GONE, activity.findViewById(R.id.read_main_dmn).getVisibility());
        assertEquals("OEBPS/chapter3.xhtml", pages().getCurrentChapter().getPath());
        assertTrue(pages().getCurrentPageText().startsWith("第三章 狐狸的秘密"));

        ListView again = panelTab(activity, R.id.read_dmn_tab_dir, 0);
        // The current chapter's row is drawn in blue_2390ec. After the jump that is row 2, the
        // third chapter, and row 0 has another color.
        int current = app.getResources().getColor(R.color.blue_2390ec);
        assertEquals(current, textOfRow(again, 2).getCurrentTextColor());
        assertFalse(current == textOfRow(again, 0).getCurrentTextColor());
        activity.findViewById(R.id.read_dmn_close).performClick();
        // The third chapter ends the book, so the forward tap below tries to go past the end. For
        // a free book that does not show the buy dialog.
        assertTrue(pages().isLastPageInBook());
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertFalse(buyDialogShown());
    }

    @Test
    public void aPaidBooksTrial_opensAtItsStart_andItsEndOffersTheBook() {
        // Book 102 without a purchase is read as a trial.
        read(TestSupport.start(BookDetailActivity.class, new Intent().putExtra(BookDetailActivity.EXTRA_BOOK_ID, 102)));
        assertTrue(pages().getCurrentPageText().startsWith("第一章 圣甲虫"));
        // the trial is the first chapter alone
        assertTrue(pages().isLastPageInBook());
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertTrue(buyDialogShown());
    }

    @Test
    public void aBoughtBook_opensInFull_pastTheTrial() {
        // Marks book 102 as bought for this user on the backend before the detail page loads, so
        // the download is the full book.
        ReadApi.setPurchased(App.getmUserId(), 102);
        read(TestSupport.start(BookDetailActivity.class, new Intent().putExtra(BookDetailActivity.EXTRA_BOOK_ID, 102)));
        assertTrue(pages().getCurrentPageText().startsWith("第一章 圣甲虫"));
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertTrue(pages().getCurrentPageText().startsWith("第二章 蝉的一生"));
        assertFalse(buyDialogShown());
    }

    @Test
    public void addsABookmarkAndANote_listsThem_turnsPagesAfterIt_andUploadsTheNote() throws Exception {
        ReadMainActivity activity = open(served("book_101.epub"));
        // A tap near the top-right corner, 10 px from each edge, adds a bookmark.
        tap(widget(), widget().getWidth() - 10, 10);

        ListView marks = panelTab(activity, R.id.read_dmn_tab_mark, 1);
        // The list has two rows for the single mark, and the mark's text is in row 1.
        assertEquals(2, marks.getAdapter().getCount());
        View mark = marks.getAdapter().getView(1, null, marks);
        assertTrue(((TextView) mark.findViewById(R.id.read_dmn_mitem_text)).getText().toString().startsWith("第一章 沙漠里的飞行员"));
        activity.findViewById(R.id.read_dmn_close).performClick();

        longPress(widget(), 120, 120);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.read_fw_note).performClick();
        // The reader only requests the editor. The test takes that intent and builds
        // BookNoteActivity from it itself.
        Intent noteIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookNoteActivity.class.getName(), noteIntent.getComponent().getClassName());
        BookNoteActivity editor = Robolectric.buildActivity(BookNoteActivity.class, noteIntent).setup().get();
        ((EditText) editor.findViewById(R.id.read_booknote_edit)).setText("my thought");
        // common_menu_tv saves the note and closes the editor.
        editor.findViewById(R.id.common_menu_tv).performClick();
        assertTrue(editor.isFinishing());

        ListView notes = panelTab(activity, R.id.read_dmn_tab_note, 2);
        assertEquals(2, notes.getAdapter().getCount());
        View note = notes.getAdapter().getView(1, null, notes);
        assertTrue(((TextView) note.findViewById(R.id.read_dmn_nitem_text)).getText().toString().endsWith("my thought"));
        activity.findViewById(R.id.read_dmn_close).performClick();
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        // Pages still turn after the note; the forward tap reaches the second chapter.
        assertEquals("OEBPS/chapter2.xhtml", pages().getCurrentChapter().getPath());
        // the server keeps it among the user's notes (a thought gets a note id there)
        BaseBookNote uploaded = afterSync(App.getmUserId());
        assertEquals("my thought", uploaded.getNote());
        assertTrue(uploaded.getNoteId() > 0);
        // The note and quote ids are filled in only after the server has answered the upload, so
        // values above 0 show that the note reached it.
        assertTrue(uploaded.getQuoteId() > 0);
    }

    /** Draws a line under the word at (120, 120) as the user with that login; the note kept for it. */
    private BaseBookNote drawLineAs(String userName, String password) throws Exception {
        // The returned user id is the one the note is stored under. Together with this test's
        // bookId it leaves exactly one note to find.
        String userId = TestSupport.login(userName, password);
        open(served("book_101.epub"));
        longPress(widget(), 120, 120);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.read_fw_drawline).performClick();
        ShadowLooper.idleMainLooper();
        // Reads the line from the local note store, so what it returns does not depend on whether
        // the upload went through.
        List<BaseBookNote> kept = BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId);
        assertEquals(1, kept.size());
        return kept.get(0);
    }

    /** Waits for the upload (on the app's background threads) to come back to the main thread. */
    private BaseBookNote afterSync(String userId) {
        // Polls until the first note for this user and book is marked as synced. get(0) expects
        // that note to exist already.
        TestSupport.waitUntil(() -> BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId).get(0).isSyncSuccess());
        return BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId).get(0);
    }

    @Test
    public void aBannedUsersLine_staysOnTheDevice() throws Exception {
        // The line is read back under "1003", the user id this login has on the backend.
        drawLineAs("13800000003", "read2024");
        // the upload's answer has come back
        TestSupport.settle();
        BaseBookNote line = BookNoteDbUtils.getInstance(app).getBookNotes("1003", bookId).get(0);
        assertFalse(line.isSyncSuccess());
        // No quote id was handed out, so it stays 0.
        assertEquals(0, line.getQuoteId());
    }

    @Test
    public void theFirstOpen_showsTheGuide_whichSetsUpTheReadersFiles() throws Exception {
        ReadMainActivity reader = open(served("book_101.epub"));
        // The first open starts GuideActivity, and that intent is taken from the reader's shadow.
        Intent guide = shadowOf(reader).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // it closes itself once its setup thread has copied the files and its 2.5 s have passed
        TestSupport.waitUntil(() -> {
            // Each poll moves the main clock by one second, so the 2.5 s delay has passed after
            // three polls once the copy thread is done.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        assertTrue(BookFileUtils.isReadFileExists());
    }

    @Test
    public void closingTheReader_keepsTheReadingTime() throws Exception {
        // Taken before the reader opens, so any start time it stores is at least this value.
        long before = System.currentTimeMillis();
        open(served("book_101.epub"));
        // Nothing is stored while the reader stays open.
        assertTrue(new ReadTimesDao().queryByProduct(bookId).isEmpty());
        // Closes the reader here and empties the list so the @After method does not destroy the
        // screens a second time.
        closeScreens();
        opened.clear();
        List<ReadTimes> times = new ReadTimesDao().queryByProduct(bookId);
        assertEquals(1, times.size());
        assertTrue(times.get(0).getStartTime() >= before);
        assertTrue(times.get(0).getEndTime() >= times.get(0).getStartTime());
    }

    private static RadioButton radio(ListView list, int row) {
        // Reads from a row that is laid out, unlike textOfRow, so the radio button's checked and
        // visible state is the one on screen.
        return (RadioButton) list.getChildAt(row).findViewById(R.id.fragment_font_item_radiobtn);
    }

    @Test
    public void theFontsScreen_downloadsTheServersFont_andTheReaderLaysItsPagesOutInIt() throws Exception {
        Intent bind = new Intent(RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD);
        // Registers this service's binder for RemoteDownLoadService, so that when the fonts screen
        // binds it gets this instance.
        RemoteDownLoadService downloads = Robolectric.setupService(RemoteDownLoadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteDownLoadService.class), downloads.onBind(bind));
        ReadMainActivity reader = open(served("book_101.epub"));
        // Drops the guide that the first open starts, so the next started activity is the fonts
        // screen.
        shadowOf(reader).getNextStartedActivity();
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        reader.findViewById(R.id.read_main_fonts).performClick();
        Intent fontsIntent = shadowOf(reader).getNextStartedActivity();
        assertEquals(FontsActivity.class.getName(), fontsIntent.getComponent().getClassName());
        ActivityController<?> readerScreen = opened.get(0);
        // Pauses and stops the reader as if it were hidden by the fonts screen. Restarting it
        // later makes it apply the chosen font when it resumes.
        readerScreen.pause().stop();
        ActivityController<FontsActivity> screen = Robolectric.buildActivity(FontsActivity.class, fontsIntent).setup();
        opened.add(screen);
        ListView list = (ListView) screen.get().findViewById(R.id.read_dmn_list);
        // Waits for two rows: the reader's own font and the font the server offers.
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        View own = list.getChildAt(0);
        assertEquals(app.getString(R.string.reader_default_font),
                ((TextView) own.findViewById(R.id.fragment_font_item_name)).getText().toString());
        assertTrue(radio(list, 0).isChecked());
        assertEquals("DejaVu Sans Mono", ((TextView) list.getChildAt(1).findViewById(R.id.fragment_font_item_name)).getText().toString());

        // the binding's intent is not a command
        shadowOf(app).clearStartedServices();
        list.getChildAt(1).findViewById(R.id.fragment_font_item_download_view).performClick();
        // Android hands the start command to the running service
        downloads.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // The radio button of the server's font appears once its download is done.
        TestSupport.waitUntil(() -> radio(list, 1).getVisibility() == View.VISIBLE);
        list.getChildAt(1).performClick();
        // Choosing that row moves the check off the default font.
        TestSupport.waitUntil(() -> !radio(list, 0).isChecked());
        assertTrue(radio(list, 1).isChecked());
        String font = com.dangdang.reader.dread.note.ReaderConfig.getInstance().getFontPath();
        // Compares the stored font file byte for byte with what its download URL serves now.
        try (InputStream in = new URL(((FontAdapter) list.getAdapter()).getFontItem(1).getDownloadURL()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(font).toPath()));
        }

        screen.get().findViewById(R.id.common_back).performClick();
        assertTrue(screen.get().isFinishing());
        // Brings the reader back from the stopped state. After resume its layout typeface must be
        // FontManager's and not the default one.
        readerScreen.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(FontManager.getInstance().getTypeface(), BaseJniWarp.getLayoutParams().typeface);
        assertFalse(Typeface.DEFAULT.equals(BaseJniWarp.getLayoutParams().typeface));
    }

    @Test
    public void theDictionary_endsTheSelection_andATapTurnsThePage() throws Exception {
        open(served("book_101.epub"));
        longPress(widget(), 120, 120);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.read_fw_dict).performClick();
        // After the dictionary is chosen the selection is gone, so this tap turns the page instead
        // of acting on the selection.
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertTrue(pages().getCurrentPageText().startsWith("第二章 小行星上的玫瑰"));
    }

    @Test
    public void aSearch_opensItsFirstHit_andGoesToTheNextHitAndBack() throws Exception {
        ReadMainActivity activity = open(served("book_101.epub"));
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        // The search text gives two hits, the first in chapter one and the next in chapter two.
        TestSupport.type(activity, R.id.read_main_search_edit, "清晨");
        activity.findViewById(R.id.read_main_search).performClick();
        View results = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView hits = (ListView) results.findViewById(R.id.reader_text_search_result_list);
        assertEquals(2, hits.getAdapter().getCount());
        hits.getAdapter().getView(0, null, hits).performClick();
        assertTrue(pages().getCurrentPageText().startsWith("第一章 沙漠里的飞行员"));
        results.findViewById(R.id.reader_text_search_next).performClick();
        assertTrue(pages().getCurrentPageText().startsWith("第二章 小行星上的玫瑰"));
        results.findViewById(R.id.reader_text_search_previous).performClick();
        assertTrue(pages().getCurrentPageText().startsWith("第一章 沙漠里的飞行员"));
    }

    /** A pixel of the page's margin, as the reader draws it (the native graphics draw real pixels). */
    private static int marginPixel() {
        // Uses the widget's full size. Under NATIVE graphics mode, draw() fills real pixels that
        // getPixel can read.
        Bitmap page = Bitmap.createBitmap(widget().getWidth(), widget().getHeight(), Bitmap.Config.ARGB_8888);
        widget().draw(new Canvas(page));
        // x = 2 at mid-height is in the page margin.
        return page.getPixel(2, widget().getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBiggerText_laysTheChapterOutAgainAtTheSamePlace_andNightModeDarkensThePage() throws Exception {
        ReadMainActivity activity = open(served("book_101.epub"));
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        // The first eight characters of the page reached by the forward tap mark the place.
        // substring needs that page's text to be at least eight characters long.
        String place = pages().getCurrentPageText().substring(0, 8);
        int pageCount = pages().getCurrentChapterPageCount();
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        activity.findViewById(R.id.read_main_font_bigger).performClick();
        assertEquals("OEBPS/chapter1.xhtml", pages().getCurrentChapter().getPath());
        // Larger text gives chapter one more pages, but the page shown must still contain the
        // marked place.
        assertTrue(pages().getCurrentChapterPageCount() > pageCount);
        assertTrue(pages().getCurrentPageText().contains(place));

        // A red channel above 128 counts as a light page, and below 128 after night mode as a dark
        // one.
        assertTrue(Color.red(marginPixel()) > 128);
        activity.findViewById(R.id.read_main_night).performClick();
        assertTrue(Color.red(marginPixel()) < 128);
    }

    @Test
    public void theGroupedContents_showEachChaptersStartPage() throws Exception {
        open(served("book_101.epub"));
        GroupCatalog.GroupItem third = new GroupCatalog.GroupItem();
        third.fullSrc = "OEBPS/chapter3.xhtml";
        // The expected start page comes from the chapter provider for the third chapter's full
        // path.
        int start = EpubReaderController.getInstance().getChapterProvider().getChapterInfo(third.fullSrc).getStartPageNum();
        // Position 2 is the third chapter. The item's page number must match the provider's start
        // page.
        assertEquals(start, new ChapterCatalogAdapter(app).buildItemState(2, third, true).pageNumber);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCYTextViewsTextSize_isScaledOnce() {
        // xhdpi has density 2, so 10sp becomes 20 px when scaled once and 40 px when scaled twice.
        CYTextView view = new CYTextView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.textSize, "10sp").build());
        view.setText("a");
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Paint paint = new Paint();
        paint.setTextSize(20);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The expected height is 1.5 times the rounded-up height of a 20 px line, cut to an int.
        assertEquals((int) (1.5 * Math.ceil(fm.descent - fm.top)), view.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCYTextViewNarrowerThanACharacter_putsEachCharacterOnItsOwnLine() throws Exception {
        CYTextView narrow = new CYTextView(app, null);
        // A width of 0 is narrower than any character.
        narrow.setWidth(0);
        narrow.setText("ab");
        // Measures on its own daemon thread so that a measure that never ends cannot hang the test
        // or keep the JVM alive.
        Thread measuring = new Thread(() -> narrow.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
        measuring.setDaemon(true);
        measuring.start();
        measuring.join(5000);
        // Still alive after 5 s means the measure did not finish.
        assertFalse(measuring.isAlive());
        CYTextView twoLines = new CYTextView(app, null);
        twoLines.setText("a\nb");
        twoLines.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Each character on its own line gives the same height as the explicit "a\nb".
        assertEquals(twoLines.getMeasuredHeight(), narrow.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCYTextViewsNewText_isLaidOutAgain() {
        // A real activity hosts the view so that setText leads to a layout pass when the looper
        // runs.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        opened.add(controller);
        CYTextView view = new CYTextView(controller.get(), null);
        view.setText("a");
        controller.get().setContentView(view);
        ShadowLooper.idleMainLooper();
        int oneLine = view.getHeight();
        view.setText("a\nb");
        ShadowLooper.idleMainLooper();
        // Without a new layout the height would stay that of one line.
        assertTrue(view.getHeight() > oneLine);
    }

    @Test
    public void aRequestWhoseAnswerDoesNotParse_reportsAnError() {
        List<String> heard = new ArrayList<String>();
        Request2<JSONObject> request = new Request2<JSONObject>(new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response, ResponseListener.ResponseInfo2 info) {
                heard.add("response " + response);
            }

            @Override
            public void onError(ResponseListener.ResponseInfo2 info) {
                heard.add("error " + info.statusCode);
            }
        }, JSONObject.class) {
            @Override
            public JSONObject parseResponse(byte[] data) {
                // The EPUB's bytes are not JSON, so parsing throws.
                return JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
            }
        };
        request.setUrl(TestSupport.backend().baseUrl() + "/download/book_101.epub");
        request.setMethod(HttpMethod.GET);
        request.execute();
        // The HTTP call succeeded with status 200, but the failed parse is reported through
        // onError, and exactly once. The assertion right after execute expects both callbacks to
        // have run by the time execute returns.
        assertEquals("[error 200]", heard.toString());
    }

    @Test
    public void theMediaServer_opensAnotherBookInPlaceOfTheFirst() throws Exception {
        // Two small files with different contents, so the served body shows which one the server
        // is serving.
        File first = folder.newFile("first.mp4");
        Files.write(first.toPath(), "first".getBytes(StandardCharsets.US_ASCII));
        File second = folder.newFile("second.mp4");
        Files.write(second.toPath(), "second".getBytes(StandardCharsets.US_ASCII));
        ServerController server = new ServerController();
        try {
            server.openServer(null, first.getPath(), BookFormat.Kind.Video, ServerConfig.SourceType.Local, 0, null);
            // The second openServer replaces the first file while the first server is still open.
            server.openServer(null, second.getPath(), BookFormat.Kind.Video, ServerConfig.SourceType.Local, 0, null);
            try (InputStream in = new URL(server.getBookUrl()).openStream()) {
                assertEquals("second", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
            }
        } finally {
            // Closing in finally frees BaseServer's fixed port even when an assertion fails, so a
            // later server can bind it.
            server.closeServer();
        }
    }
}
