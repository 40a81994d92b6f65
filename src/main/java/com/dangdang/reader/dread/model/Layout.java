/*
 * Gathers layout parameters from ReaderConfig and FontManager: the reading size, 16 dp padding,
 * font size, a text colour chosen by night mode, and the typeface. It stores them in the engine,
 * then has ChapterManager paginate every chapter. Only after pagination does it mark itself ready
 * and tell the single layout listener, then each added listener, about page 1 of the first
 * chapter. renderInteractiveBlock reads the stored parameters back to draw a whole page into a
 * bitmap, so it draws nothing until a layout has set them.
 */
package com.dangdang.reader.dread.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.jni.DrawInteractiveBlockHandler;
import com.dangdang.reader.dread.manager.FontManager;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.model.format.BaseBookManager;
import com.dangdang.reader.dread.note.ReaderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the book out for the reading area: the page size, text size, colour and typeface come
 * from the reader's settings; every chapter is paginated and the listeners hear when the pages
 * are ready.
 */
public class Layout implements InteractiveBlockRenderer {
    private final Context context;
    private final BaseBookManager bookManager;
    private final ChapterManager chapterManager;
    /**
     * A single slot set by setLayoutListener, kept apart from the list; layout notifies this one
     * first.
     */
    private ReaderContext.LayoutListener layoutListener;
    private final List<ReaderContext.LayoutListener> listeners = new ArrayList<ReaderContext.LayoutListener>();
    /**
     * Volatile so that a thread polling isReady sees the value written by the thread that runs
     * layout.
     */
    private volatile boolean ready;

    public Layout(Context context, BaseBookManager bookManager, ChapterManager chapterManager) {
        this.context = context;
        this.bookManager = bookManager;
        this.chapterManager = chapterManager;
    }

    /** Lays the whole book out again with the current settings. */
    public void layout() {
        // Cleared first so isReady reports false for as long as pagination runs.
        ready = false;
        ReaderConfig config = ReaderConfig.getInstance();
        BaseJniWarp.LayoutParams params = new BaseJniWarp.LayoutParams();
        params.width = config.getReadWidth();
        params.height = config.getReadHeight();
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px.
        params.padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        params.textSize = config.getFontSize();
        // Night mode uses light grey text; renderInteractiveBlock later tests for this exact
        // colour to choose a black background.
        params.textColor = config.isNightMode() ? Color.LTGRAY : Color.BLACK;
        params.typeface = FontManager.getInstance().getTypeface();
        // Stored before paginate runs, so the page counts taken next are read from the engine
        // after it holds these parameters.
        BaseJniWarp.setLayoutParams(params);
        chapterManager.paginate();
        ready = true;
        // In an empty book the first chapter is null; listeners then get a null range, but still a
        // PageData for page 1.
        ChapterInfo first = bookManager.getBook().getChapter(0);
        PageData data = new PageData(first, 1);
        if (layoutListener != null) {
            layoutListener.onPageLoaded(1, first == null ? null : bookManager.getPageRange(first, 1), data);
        }
        // The list is iterated directly, so a listener must not add or remove listeners from
        // inside onPageLoaded.
        for (ReaderContext.LayoutListener listener : listeners) {
            listener.onPageLoaded(1, first == null ? null : bookManager.getPageRange(first, 1), data);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setLayoutListener(ReaderContext.LayoutListener listener) {
        this.layoutListener = listener;
    }

    public void addListener(ReaderContext.LayoutListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ReaderContext.LayoutListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops every listener and clears the ready flag; the parameters stored in the engine stay as
     * they are.
     */
    public void release() {
        layoutListener = null;
        listeners.clear();
        ready = false;
    }

    /** Pages hold no interactive blocks of their own: the block is the page, drawn as it is. */
    @Override
    public void renderInteractiveBlock(ChapterInfo chapter, int pageIndex, int blockIndex, int x, int y,
                                       DrawInteractiveBlockHandler handler) {
        // The parameters are the ones stored by the last layout; when there are none, the handler
        // is never called.
        BaseJniWarp.LayoutParams params = BaseJniWarp.getLayoutParams();
        if (chapter == null || params == null) {
            return;
        }
        // The bitmap is the size of the whole reading area, since the block is the full page.
        Bitmap bitmap = Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888);
        // Light grey text, which means night mode, gets a black background; any other text colour
        // gets white.
        bitmap.eraseColor(params.textColor == Color.LTGRAY ? Color.BLACK : Color.WHITE);
        bookManager.drawPage(chapter, pageIndex, new Canvas(bitmap));
        handler.setBitmap(bitmap);
    }
}
