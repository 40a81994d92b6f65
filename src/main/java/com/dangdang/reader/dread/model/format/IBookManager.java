/*
 * Contract that BaseBookManager implements. Every call is keyed by a chapter plus one of a chapter
 * page, element index, anchor, offset or screen point. Selection works in BaseJniWarp.ElementIndex
 * values, and ranges come back as inclusive PageInfo objects.
 */
package com.dangdang.reader.dread.model.format;

import android.graphics.Point;
import android.graphics.Rect;

import com.dangdang.reader.dread.data.ParagraphText;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.PageInfo;

/**
 * What the page controller asks of the book's content, page by page: ranges, the elements and
 * rectangles under points, text, and what a tap hit. Pages count from 1 in their chapter.
 */
public interface IBookManager {
    PageInfo getPageRange(ChapterInfo chapter, int pageIndex);

    PageInfo getChapterRange(ChapterInfo chapter);

    int getPageIndexByElementIndex(ChapterInfo chapter, int elementIndex);

    /**
     * BaseBookManager returns -1 for a missing anchor, so callers must check or clamp.
     */
    int getPageIndexByAnchor(ChapterInfo chapter, String anchor);

    int getPageIndexByOffset(ChapterInfo chapter, int offset);

    Rect[] getSelectedRectsByIndex(ChapterInfo chapter, int pageIndex, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end);

    Rect[] getSelectedRects(ChapterInfo chapter, int pageIndex, Point start, Point end);

    /**
     * Returns the start and end in the order of the points, not sorted.
     */
    BaseJniWarp.ElementIndex[] getSelectedIndexes(ChapterInfo chapter, int pageIndex, Point start, Point end);

    BaseJniWarp.ElementIndex getElementIndexByPoint(ChapterInfo chapter, int pageIndex, Point point);

    String getText(ChapterInfo chapter, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end);

    ClickResult getClickResult(ChapterInfo chapter, int pageIndex, Point point);

    /**
     * Paragraph numbers count from 0 in the chapter; the answer is null when the neighbouring
     * paragraph does not start on the page.
     */
    ParagraphText getParagraphText(ChapterInfo chapter, int pageIndex, boolean forward, int paragraph);

    void prepareChapter(ChapterInfo chapter);
}
