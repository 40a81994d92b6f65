/*
 * Every answer comes from passing the chapter's path to a BaseJniWarp that this manager owns.
 * Anchors are first turned into elements through the EPUB wrapper's chapter text anchor map. Pages
 * count from 1 within a chapter, and element indices and offsets are character positions in the
 * chapter's text. ChapterManager uses the page count and the lookups by element or anchor, Layout
 * uses drawPage, and selection goes from point to element to rectangles.
 */
package com.dangdang.reader.dread.model.format;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.dangdang.reader.dread.data.ParagraphText;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.model.PageInfo;

/**
 * The book's content as the layout engine sees it: answers the page controller's questions
 * through the engine (BaseJniWarp) on the chapters of the open book.
 */
public class BaseBookManager implements IBookManager {
    private final EpubBook book;
    /**
     * Created with the manager, one per instance; every method here shares it.
     */
    private final BaseJniWarp engine = new BaseJniWarp();

    public BaseBookManager(EpubBook book) {
        this.book = book;
    }

    public EpubBook getBook() {
        return book;
    }

    /** Books are laid out for holding upright. */
    public boolean isLandScape() {
        return false;
    }

    public int getPageCount(ChapterInfo chapter) {
        // The chapter must not be null here, unlike in getPageRange.
        return engine.getPageCount(chapter.getPath());
    }

    public void drawPage(ChapterInfo chapter, int pageIndex, Canvas canvas) {
        engine.drawPage(chapter.getPath(), pageIndex, canvas);
    }

    @Override
    public PageInfo getPageRange(ChapterInfo chapter, int pageIndex) {
        if (chapter == null) {
            return null;
        }
        // The engine gives the page's first and last element, and both are kept as an inclusive
        // range.
        int[] range = engine.getPageRange(chapter.getPath(), pageIndex);
        return new PageInfo(range[0], range[1]);
    }

    @Override
    public PageInfo getChapterRange(ChapterInfo chapter) {
        // Covers the whole chapter text: a length of 120 gives [0-119], and empty text gives
        // [0--1], which isEmpty reports.
        return new PageInfo(0, engine.getChapterText(chapter.getPath()).length() - 1);
    }

    @Override
    public int getPageIndexByElementIndex(ChapterInfo chapter, int elementIndex) {
        return engine.getPageIndexByElement(chapter.getPath(), elementIndex);
    }

    /** The page of the anchor in its chapter (from 1); -1 when the chapter has no such anchor. */
    @Override
    public int getPageIndexByAnchor(ChapterInfo chapter, String anchor) {
        // A null anchor or one missing from the chapter's anchor map gives -1, which
        // ChapterManager.requestPages clamps to page 1.
        Integer element = anchor == null ? null : book.getWrap().getChapterText(chapter.getPath()).anchors.get(anchor);
        return element == null ? -1 : engine.getPageIndexByElement(chapter.getPath(), element);
    }

    public int getElementIndexByAnchor(ChapterInfo chapter, String anchor) {
        EpubWrap.ChapterText text = book.getWrap().getChapterText(chapter.getPath());
        Integer element = anchor == null ? null : text.anchors.get(anchor);
        // Unlike getPageIndexByAnchor, a missing anchor gives element 0, the start of the chapter.
        return element == null ? 0 : element;
    }

    /** An offset is a character offset in the chapter, as an element index is. */
    @Override
    public int getPageIndexByOffset(ChapterInfo chapter, int offset) {
        return engine.getPageIndexByElement(chapter.getPath(), offset);
    }

    @Override
    public Rect[] getSelectedRectsByIndex(ChapterInfo chapter, int pageIndex, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end) {
        return engine.getRects(chapter.getPath(), pageIndex, start.getIndex(), end.getIndex());
    }

    @Override
    public Rect[] getSelectedRects(ChapterInfo chapter, int pageIndex, Point start, Point end) {
        // Both points are resolved, but only the start element is checked below.
        BaseJniWarp.ElementIndex[] indexes = getSelectedIndexes(chapter, pageIndex, start, end);
        // -1 means no element lies under the start point (or the chapter is null), so there is
        // nothing to highlight.
        if (indexes[0].getIndex() < 0) {
            return new Rect[0];
        }
        return getSelectedRectsByIndex(chapter, pageIndex, indexes[0], indexes[1]);
    }

    /** The elements under the two points, in the order of the points (not sorted). */
    @Override
    public BaseJniWarp.ElementIndex[] getSelectedIndexes(ChapterInfo chapter, int pageIndex, Point start, Point end) {
        return new BaseJniWarp.ElementIndex[]{getElementIndexByPoint(chapter, pageIndex, start),
                getElementIndexByPoint(chapter, pageIndex, end)};
    }

    @Override
    public BaseJniWarp.ElementIndex getElementIndexByPoint(ChapterInfo chapter, int pageIndex, Point point) {
        if (chapter == null) {
            return new BaseJniWarp.ElementIndex(-1);
        }
        // The engine's hit test on the chapter's page pageIndex, in page coordinates.
        return new BaseJniWarp.ElementIndex(engine.getElementAt(chapter.getPath(), pageIndex, point.x, point.y));
    }

    @Override
    public String getText(ChapterInfo chapter, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end) {
        // A null chapter gives empty text instead of calling the engine.
        return chapter == null ? "" : engine.getText(chapter.getPath(), start.getIndex(), end.getIndex());
    }

    /** Pages hold only text: every tap hits text. */
    @Override
    public ClickResult getClickResult(ChapterInfo chapter, int pageIndex, Point point) {
        // A plain ClickResult reports false for every kind, which callers read as text.
        return new ClickResult();
    }

    /**
     * The paragraph of the page after (forward) or before the given one; paragraphs count from 0
     * in the chapter. Null when the page has no such paragraph.
     */
    @Override
    public ParagraphText getParagraphText(ChapterInfo chapter, int pageIndex, boolean forward, int paragraph) {
        // Paragraphs are found by counting newlines from the start of the chapter text, which is
        // fetched again on every call.
        PageInfo page = getPageRange(chapter, pageIndex);
        String text = engine.getChapterText(chapter.getPath());
        int target = forward ? paragraph + 1 : paragraph - 1;
        int start = 0;
        // Each step jumps past the next '\n', and start becomes -1 when the text runs out of
        // newlines. Example: in "ab\ncd\nef", paragraph 0 going forward targets 1, so start is 3
        // and end is 5, giving "cd" with the range 3..4.
        for (int i = 0; i < target && start >= 0; i++) {
            start = text.indexOf('\n', start);
            start = start < 0 ? -1 : start + 1;
        }
        // Null for a negative target (going back from paragraph 0), for a paragraph past the end,
        // or for one that starts off this page. Only the start is tested, so a paragraph may run
        // past the end of the page.
        if (target < 0 || start < 0 || !page.contains(start)) {
            return null;
        }
        int end = text.indexOf('\n', start);
        end = end < 0 ? text.length() : end;
        // The end passed is inclusive: the last character before the newline, or the last
        // character of the text.
        return new ParagraphText(text.substring(start, end), start, end - 1);
    }

    /** Lays out the chapter ahead of time. */
    @Override
    public void prepareChapter(ChapterInfo chapter) {
        // The page count is thrown away; only the call to the engine matters here.
        engine.getPageCount(chapter.getPath());
    }
}
