/*
 * Draws one laid-out page. setPage fixes the chapter, the page index and the element range. Each
 * onDraw then paints the background, the note underlines, the selection, the page text through the
 * book manager, the header and indicator, and last the bookmark corner. Notes and the mark are
 * looked up on every draw by chapter index and page range through the reader context's managers.
 * The selection is a set of rectangles set from outside and cleared with null.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;

import com.dangdang.reader.dread.core.base.BasePageView;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.model.format.BaseBookManager;
import com.dangdang.reader.dread.note.ReaderConfig;

import java.io.File;
import java.util.List;

/**
 * One page on screen: its text as the layout engine draws it, the lines under the notes on it,
 * the selection, the bookmark corner when the page is marked, and the chapter's name above and
 * the page indicator below.
 */
public class EpubPageView extends BasePageView {

    /** Receives a picture of the page around the finger (the magnifier). */
    public interface PageBitmapCallback {
        void setPageBitmap(Bitmap bitmap, int mouseX, int mouseY);
    }

    /** Colours of the note lines: red, yellow, green, blue, pink. */
    private static final int[] LINE_COLORS = {0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFFD81B60};

    private final ReaderContext readerContext;
    private PageIndicatorAdapter adapter;
    private ChapterInfo chapter;
    private int pageIndex;
    /**
     * Element range of the page; notes and bookmarks are matched against its start and end.
     */
    private PageInfo range;
    /**
     * Rectangles filled over the text; null means no selection.
     */
    private Rect[] selection;
    /**
     * One paint is shared by every drawing step, so each step sets its own style and colour first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EpubPageView(Context context, ReaderContext readerContext) {
        super(context);
        this.readerContext = readerContext;
    }

    public void setAdapter(PageIndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPage(ChapterInfo chapter, int pageIndex, PageInfo range) {
        this.chapter = chapter;
        this.pageIndex = pageIndex;
        this.range = range;
        // Schedules a redraw with the new page.
        invalidate();
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setSelection(Rect[] selection) {
        this.selection = selection;
        invalidate();
    }

    public Rect[] getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = ReaderConfig.getInstance().isNightMode();
        canvas.drawColor(night ? 0xFF202020 : 0xFFF5F0E6);
        // Without a page, only the background is drawn.
        if (chapter == null || range == null) {
            return;
        }
        BaseBookManager bookManager = (BaseBookManager) readerContext.getBookManager();
        // Underlines and selection go down before the page text, so the text is drawn over them.
        drawNotes(canvas, bookManager);
        if (selection != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x553F8EDB);
            for (Rect rect : selection) {
                canvas.drawRect(rect, paint);
            }
        }
        bookManager.drawPage(chapter, pageIndex, canvas);
        drawHeaderAndIndicator(canvas, night);
        // Drawn last, so the corner covers whatever lies under it.
        if (isMarked()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            // A right triangle in the top-right corner, 24dp on each side. At density 2 its points
            // are (w-48,0), (w,0) and (w,48).
            float size = 24 * getResources().getDisplayMetrics().density;
            Path corner = new Path();
            corner.moveTo(getWidth() - size, 0);
            corner.lineTo(getWidth(), 0);
            corner.lineTo(getWidth(), size);
            corner.close();
            canvas.drawPath(corner, paint);
        }
    }

    private void drawNotes(Canvas canvas, BaseBookManager bookManager) {
        int chapterIndex = readerContext.getChapterManager().getChapterIndex(chapter);
        // Only notes whose range touches this page's start and end are fetched.
        List<BookNote> notes = readerContext.getNoteManager().getChapterNotes(chapterIndex, range.getStart(), range.getEnd());
        paint.setStyle(Paint.Style.FILL);
        // Each underline is a strip 2dp high along the bottom of a rect; at density 3 it covers
        // the rect's last 6 pixel rows.
        float thickness = 2 * getResources().getDisplayMetrics().density;
        for (BookNote note : notes) {
            // A colour index outside 0..4 falls back to the first colour, so 7 and -1 both use
            // index 0.
            paint.setColor(LINE_COLORS[note.getDrawLineColor() >= 0 && note.getDrawLineColor() < LINE_COLORS.length
                    ? note.getDrawLineColor() : 0]);
            // The book manager turns the note's start and end elements into rects on this page of
            // the chapter.
            Rect[] rects = bookManager.getSelectedRectsByIndex(chapter, pageIndex,
                    new BaseJniWarp.ElementIndex(note.getNoteStart()), new BaseJniWarp.ElementIndex(note.getNoteEnd()));
            for (Rect rect : rects) {
                canvas.drawRect(rect.left, rect.bottom - thickness, rect.right, rect.bottom, paint);
            }
        }
    }

    private void drawHeaderAndIndicator(Canvas canvas, boolean night) {
        // Without an adapter, neither header nor page indicator is drawn.
        if (adapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(night ? Color.GRAY : 0xFF808080);
        paint.setTextSize(11 * density);
        // Header starts 16dp from the left with its baseline 12dp down.
        canvas.drawText(adapter.getHeader(chapter), 16 * density, 12 * density, paint);
        String indicator = adapter.getPageIndicator(pageIndex, chapter);
        // Right-aligned: the text is measured so that it ends 16dp from the right edge, with its
        // baseline 4dp above the bottom.
        canvas.drawText(indicator, getWidth() - 16 * density - paint.measureText(indicator), getHeight() - 4 * density, paint);
    }

    /** Whether a bookmark lies on this page. */
    public boolean isMarked() {
        // Any missing piece counts as not marked, which onDraw relies on.
        if (chapter == null || range == null || readerContext.getReadInfo() == null) {
            return false;
        }
        int chapterIndex = readerContext.getChapterManager().getChapterIndex(chapter);
        // The reading info's pid, EPUB version and bought flag go with the chapter index and range
        // to the note manager's lookup.
        return readerContext.getNoteManager().checkMarkExist(readerContext.getReadInfo().getDefaultPid(),
                readerContext.getReadInfo().getEpubModVersion(), readerContext.getReadInfo().isBoughtToInt(),
                chapterIndex, range.getStart(), range.getEnd());
    }

    /** Opens a video of the page in the player that the system offers for it. */
    public void playVideo(Rect rect, String src, String localPath, int bookType) {
        // Without an existing local file nothing happens, and nothing is fetched.
        if (localPath == null || !new File(localPath).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(localPath)), "video/*");
        // Needed because a view's context need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /** Pages are not read aloud here (the reader has no speech engine): read-aloud is never on. */
    public boolean isTtsEnabled() {
        return false;
    }

    public boolean isTtsPlaying() {
        return false;
    }

    public boolean isTtsPaused() {
        return false;
    }

    public void stopTts() {
    }

    public void resumeTts() {
    }

    public void refreshTts() {
    }
}
