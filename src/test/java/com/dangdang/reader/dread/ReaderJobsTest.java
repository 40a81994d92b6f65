package com.dangdang.reader.dread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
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
import com.dangdang.reader.dread.adapter.DmnFragmentPagerAdapter;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.manager.BookNoteDbUtils;
import com.ralrato.student.TestSupport;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The reader's jobs, through the path the app uses: ReaderConfig.open with the options that the
 * shelf sets starts the reading screen on a small EPUB made by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /** Each test reads its own book, so that what another test kept does not show. */
    private String bookId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.setmUserId("1001");
        bookId = String.valueOf(System.nanoTime() % 1000000);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the book as the app's BookOpener does; a trial is a book not bought. */
    private ReadMainActivity open(File book, boolean trial) {
        ReaderConfig.ReaderOptions options = new ReaderConfig.ReaderOptions();
        options.setReadType(1);
        options.setAuthor("Test Author");
        options.setUserId("1001");
        options.setCacheDir(app.getCacheDir().getAbsolutePath());
        options.setFilePath(book.getAbsolutePath());
        options.setBookId(bookId);
        options.setBookName("Test Book");
        options.setKey("xxx");
        options.setEncrypted(trial);
        options.setPosition("0");
        options.setMode(1);
        new ReaderConfig().open(app, options);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<ReadMainActivity> controller = Robolectric.buildActivity(ReadMainActivity.class, started).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static ReadPageController pages() {
        return (ReadPageController) EpubReaderController.getInstance().getPageController();
    }

    private static View widget() {
        return EpubReaderController.getInstance().getReaderWidget();
    }

    /** A tap, a second after what came before it (the reader takes quicker taps as double taps). */
    private static void tap(View view, float x, float y) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void longPress(View view, float x, float y) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the contents panel from the menu and shows its tab; the tab's list. */
    private static ListView panelTab(ReadMainActivity activity, int tabId, int tab) {
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        activity.findViewById(R.id.read_main_dir).performClick();
        activity.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.read_dmn_pager);
        DmnFragmentPagerAdapter adapter = (DmnFragmentPagerAdapter) pager.getAdapter();
        return (ListView) adapter.getFragment(tab).getView().findViewById(R.id.read_dmn_list);
    }

    private static TextView textOfRow(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.read_dmn_ditem_text);
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.read_dmn_ditem_text);
            if (title != null && text.equals(title.getText().toString())) {
                list.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void opensTheBook_turnsAPage_jumpsByTheContents() throws Exception {
        ReadMainActivity activity = open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        assertEquals("Test Book", ((TextView) activity.findViewById(R.id.read_main_title)).getText().toString());
        assertEquals("OEBPS/text/ch1.xhtml", pages().getCurrentChapter().getPath());
        assertTrue(pages().getCurrentPageText().startsWith("Chapter One\n" + TestBooks.paragraph(1, 1)));

        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
        assertEquals(2, pages().getCurrentPageIndexInChapter());
        String secondPage = pages().getCurrentPageText();
        tap(widget(), widget().getWidth() * 0.1f, widget().getHeight() / 2f);
        assertEquals(1, pages().getCurrentPageIndexInChapter());
        assertFalse(pages().getCurrentPageText().equals(secondPage));

        ListView contents = panelTab(activity, R.id.read_dmn_tab_dir, 0);
        assertEquals(4, contents.getAdapter().getCount());
        clickRow(contents, "Chapter Three");
        assertEquals(View.GONE, activity.findViewById(R.id.read_main_dmn).getVisibility());
        assertEquals("OEBPS/text/ch3.xhtml", pages().getCurrentChapter().getPath());
        assertTrue(pages().getCurrentPageText().startsWith("Chapter Three"));

        ListView again = panelTab(activity, R.id.read_dmn_tab_dir, 0);
        int current = app.getResources().getColor(R.color.blue_2390ec);
        assertEquals(current, textOfRow(again, 3).getCurrentTextColor());
        assertFalse(current == textOfRow(again, 0).getCurrentTextColor());
        clickRow(again, "Section Two");
        assertEquals("OEBPS/text/ch2.xhtml", pages().getCurrentChapter().getPath());
        assertTrue(pages().getCurrentPageText().contains("Section Two"));
    }

    @Test
    public void addsABookmarkAndANote_listsThem() throws Exception {
        ReadMainActivity activity = open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        tap(widget(), widget().getWidth() - 10, 10);

        ListView marks = panelTab(activity, R.id.read_dmn_tab_mark, 1);
        assertEquals(2, marks.getAdapter().getCount());
        View mark = marks.getAdapter().getView(1, null, marks);
        assertTrue(((TextView) mark.findViewById(R.id.read_dmn_mitem_text)).getText().toString().startsWith("Chapter One"));
        activity.findViewById(R.id.read_dmn_close).performClick();

        longPress(widget(), 120, 120);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.read_fw_note).performClick();
        Intent noteIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookNoteActivity.class.getName(), noteIntent.getComponent().getClassName());
        BookNoteActivity editor = Robolectric.buildActivity(BookNoteActivity.class, noteIntent).setup().get();
        ((EditText) editor.findViewById(R.id.read_booknote_edit)).setText("my thought");
        editor.findViewById(R.id.common_menu_tv).performClick();
        assertTrue(editor.isFinishing());

        ListView notes = panelTab(activity, R.id.read_dmn_tab_note, 2);
        assertEquals(2, notes.getAdapter().getCount());
        View note = notes.getAdapter().getView(1, null, notes);
        assertTrue(((TextView) note.findViewById(R.id.read_dmn_nitem_text)).getText().toString().endsWith("my thought"));
    }

    /** Goes to the last page of a trial and asks for the next one. */
    private void readToTheEnd(boolean bought) throws Exception {
        Book book = new Book();
        book.setUserid("1001");
        book.setBookid(Integer.parseInt(bookId));
        book.setBookname("Test Book");
        book.setIsHaveBuy(bought ? 1 : 0);
        book.setSecretKey("");
        BookDbUtils.getInstance(app).insertBook(book);
        open(TestBooks.epub(folder.getRoot(), "trial.epub", false), !bought);
        pages().gotoPageInBook(pages().getTotalPageCount() - 1);
        assertTrue(pages().isLastPageInBook());
        tap(widget(), widget().getWidth() * 0.9f, widget().getHeight() / 2f);
    }

    @Test
    public void theEndOfATrial_showsTheBuyDialog() throws Exception {
        readToTheEnd(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /** Draws a line under the word at (120, 120) as the user with that login; the note kept for it. */
    private BaseBookNote drawLineAs(String userId) throws Exception {
        TestSupport.backend().tokens.put("token-" + userId, userId);
        App.setmToken("token-" + userId);
        App.setmUserId(userId);
        open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        longPress(widget(), 120, 120);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.read_fw_drawline).performClick();
        ShadowLooper.idleMainLooper();
        List<BaseBookNote> kept = BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId);
        assertEquals(1, kept.size());
        return kept.get(0);
    }

    /** Waits for the upload (on the app's background threads) to come back to the main thread. */
    private BaseBookNote afterSync(BaseBookNote note, String userId) {
        TestSupport.waitUntil(() -> BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId).get(0).isSyncSuccess());
        return BookNoteDbUtils.getInstance(app).getBookNotes(userId, bookId).get(0);
    }

    @Test
    public void aDrawnLine_isUploadedAndGetsTheServersIds() throws Exception {
        BaseBookNote line = afterSync(drawLineAs("1001"), "1001");
        assertTrue(line.isSyncSuccess());
        assertTrue(line.getQuoteId() > 0);
        assertEquals(0, line.getNoteId());
    }

    @Test
    public void aBannedUsersLine_staysOnTheDevice() throws Exception {
        drawLineAs("9001");
        // the upload's answer has come back
        TestSupport.settle();
        BaseBookNote line = BookNoteDbUtils.getInstance(app).getBookNotes("9001", bookId).get(0);
        assertFalse(line.isSyncSuccess());
        assertEquals(0, line.getQuoteId());
    }

    @Test
    public void theFirstOpen_showsTheGuide_whichSetsUpTheReadersFiles() throws Exception {
        ReadMainActivity reader = open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        Intent guide = shadowOf(reader).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // it closes itself once its setup thread has copied the files and its 2.5 s have passed
        TestSupport.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        assertTrue(BookFileUtils.isReadFileExists());
    }

    @Test
    public void closingTheReader_keepsTheReadingTime() throws Exception {
        long before = System.currentTimeMillis();
        open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        assertTrue(new ReadTimesDao().queryByProduct(bookId).isEmpty());
        closeScreens();
        opened.clear();
        List<ReadTimes> times = new ReadTimesDao().queryByProduct(bookId);
        assertEquals(1, times.size());
        assertTrue(times.get(0).getStartTime() >= before);
        assertTrue(times.get(0).getEndTime() >= times.get(0).getStartTime());
    }

    @Test
    public void theFontsScreen_offersTheReadersOwnFont() throws Exception {
        Intent bind = new Intent(RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteDownLoadService.class),
                Robolectric.setupService(RemoteDownLoadService.class).onBind(bind));
        ReadMainActivity reader = open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        shadowOf(reader).getNextStartedActivity();
        tap(widget(), widget().getWidth() / 2f, widget().getHeight() / 2f);
        reader.findViewById(R.id.read_main_fonts).performClick();
        Intent fontsIntent = shadowOf(reader).getNextStartedActivity();
        assertEquals(FontsActivity.class.getName(), fontsIntent.getComponent().getClassName());
        ActivityController<FontsActivity> screen = Robolectric.buildActivity(FontsActivity.class, fontsIntent).setup();
        opened.add(screen);
        FontsActivity fonts = screen.get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) fonts.findViewById(R.id.read_dmn_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.reader_default_font),
                ((TextView) row.findViewById(R.id.fragment_font_item_name)).getText().toString());
        assertTrue(((RadioButton) row.findViewById(R.id.fragment_font_item_radiobtn)).isChecked());
    }

    @Test
    public void aDrmBook_staysClosed() throws Exception {
        ReadMainActivity activity = open(TestBooks.epub(folder.getRoot(), "drm.epub", true), false);
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.reader_drm_refused), ShadowToast.getTextOfLatestToast());
    }
}
