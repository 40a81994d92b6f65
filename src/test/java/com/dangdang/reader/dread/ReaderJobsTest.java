package com.dangdang.reader.dread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.ralrato.reader.base.app.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The reader's jobs through the path the app uses: ReaderConfig.open with the options the shelf
 * sets starts the reading screen on the book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ReadMainActivity open(File book, boolean trial) {
        Application app = RuntimeEnvironment.getApplication();
        App.setmUserId("1001");
        ReaderConfig.ReaderOptions options = new ReaderConfig.ReaderOptions();
        options.setReadType(1);
        options.setAuthor("Test Author");
        options.setUserId("1001");
        options.setCacheDir(app.getCacheDir().getAbsolutePath());
        options.setFilePath(book.getAbsolutePath());
        options.setBookId("42");
        options.setBookName("Test Book");
        options.setKey("xxx");
        options.setEncrypted(trial);
        options.setPosition("0");
        options.setMode(1);
        new ReaderConfig().open(app, options);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<ReadMainActivity> controller = Robolectric.buildActivity(ReadMainActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** A tap, a second after what came before it (the reader takes quicker taps as double taps). */
    private static void tap(View view, float x, float y) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensTheBook_turnsAPage() throws Exception {
        ReadMainActivity activity = open(TestBooks.epub(folder.getRoot(), "book.epub", false), false);
        ReadPageController pages = (ReadPageController) EpubReaderController.getInstance().getPageController();
        View widget = EpubReaderController.getInstance().getReaderWidget();
        assertEquals("OEBPS/text/ch1.xhtml", pages.getCurrentChapter().getPath());
        assertEquals(1, pages.getCurrentPageIndexInChapter());
        assertTrue(pages.getCurrentPageText(), pages.getCurrentPageText().startsWith("Chapter One"));
        System.out.println("pages in book: " + pages.getTotalPageCount() + " widget " + widget.getWidth() + "x" + widget.getHeight());

        tap(widget, widget.getWidth() * 0.9f, widget.getHeight() / 2f);

        assertEquals(2, pages.getCurrentPageIndexInChapter());
    }
}
