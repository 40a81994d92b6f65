/*
 * paginate walks the book's chapters in order, asks the book manager for each one's page count and
 * stores consecutive book page numbers in the chapters. Most other methods read those stored
 * numbers; position lookups go to the book manager, which answers with pages of the chapter
 * counted from 1. requestPages turns a jump request into a chapter page and range, clamps it, and
 * answers through the listener before returning. paginate must run first, as Layout.layout does,
 * or the offsets and book page numbers are meaningless.
 */
package com.dangdang.reader.dread.model.epub;

import com.dangdang.reader.dread.core.base.IPageLoader;
import com.dangdang.reader.dread.core.base.IReaderController;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.model.PageComposing;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.model.format.BaseBookManager;

/**
 * The chapters' pages: how many each has, where they stand in the book, which page shows an
 * element or anchor, and the page asked for by a jump. Page numbers in the book count from 1.
 */
public class ChapterManager {
    private final EpubBook book;
    private final BaseBookManager bookManager;

    public ChapterManager(EpubBook book, BaseBookManager bookManager) {
        this.book = book;
        this.bookManager = bookManager;
    }

    /** Lays out every chapter and numbers the pages of the book. */
    public void paginate() {
        // Example: chapters reporting 3, 0 and 5 pages get first pages 1, 4 and 5 with counts 3, 1
        // and 5, so the book has 9 pages.
        int next = 1;
        for (ChapterInfo chapter : book.getChapterList()) {
            // A chapter reporting zero or fewer pages still gets one, so every chapter owns a page
            // and the numbering never goes backwards.
            int count = Math.max(1, bookManager.getPageCount(chapter));
            chapter.setPages(next, count);
            next += count;
        }
    }

    public int getPageCount(ChapterInfo chapter) {
        // Zero for a null chapter; requestPages relies on this to clamp a null chapter to page 1.
        return chapter == null ? 0 : chapter.getPageCount();
    }

    public int getChapterPageCount(ChapterInfo chapter) {
        return getPageCount(chapter);
    }

    public int getBookPageCount() {
        return book.getPageCount();
    }

    /** The pages before the chapter's first one. */
    public int getPageOffset(ChapterInfo chapter) {
        // Example: a chapter whose first page is book page 4 has 3 pages before it.
        return chapter == null ? 0 : chapter.getStartPageNum() - 1;
    }

    public int getChapterIndex(ChapterInfo chapter) {
        return book.getChapterIndex(chapter);
    }

    /** The chapter before or after this one; the same chapter at either end of the book. */
    public ChapterInfo getAdjacentChapter(IReaderController.PageIndex direction, ChapterInfo chapter) {
        // A chapter not in the book has index -1, so Next returns the first chapter of a non-empty
        // book, and Previous returns the same chapter.
        int index = book.getChapterIndex(chapter);
        if (direction == IReaderController.PageIndex.Next && index + 1 < book.getChapterCount()) {
            return book.getChapter(index + 1);
        } else if (direction == IReaderController.PageIndex.Previous && index > 0) {
            return book.getChapter(index - 1);
        }
        return chapter;
    }

    /** The page of the book (from 1) that shows the element of the chapter. */
    public int getElementPage(ChapterInfo chapter, int elementIndex) {
        // The book manager counts from 1 within the chapter, hence the -1. Example: a chapter
        // starting at book page 4 with the element on its page 2 gives page 5. The chapter must
        // not be null.
        return chapter.getStartPageNum() + bookManager.getPageIndexByElementIndex(chapter, elementIndex) - 1;
    }

    /** The page of the chapter (from 1) that shows the anchor; -1 when there is no such anchor. */
    public int getElementOffset(ChapterInfo chapter, String anchor) {
        // Unlike getElementPage, this is a page of the chapter, not of the book.
        return bookManager.getPageIndexByAnchor(chapter, anchor);
    }

    /** Finds the page that a jump asks for and hands it to the listener. */
    public void requestPages(PageComposing.Request request, IPageLoader.OnPageLoadListener listener) {
        ChapterInfo chapter = request.getChapter();
        int pageIndex;
        switch (IPageLoader.GotoType.fromInt(request.getType())) {
            case Anchor:
                // -1 when the anchor is missing; the clamp below turns that into page 1.
                pageIndex = bookManager.getPageIndexByAnchor(chapter, request.getAnchor());
                break;
            case LastPage:
                pageIndex = getPageCount(chapter);
                break;
            case FirstPage:
                pageIndex = 1;
                break;
            default:
                // Covers element jumps and every kind not listed above.
                pageIndex = bookManager.getPageIndexByElementIndex(chapter, request.getElementIndex());
                break;
        }
        // Clamp into 1 through the page count. Examples: -1 becomes 1; 7 in a 5-page chapter
        // becomes 5; a null chapter has count 0, so the upper bound is max(1, 0) = 1 and the page
        // is 1.
        pageIndex = Math.max(1, Math.min(pageIndex, Math.max(1, getPageCount(chapter))));
        PageInfo range = bookManager.getPageRange(chapter, pageIndex);
        // The listener runs on the calling thread before this method returns.
        listener.onPageLoaded(request, new PageComposing.Result(chapter, pageIndex, range));
    }

    /** Pages are drawn when shown; there is nothing kept between pages to clear. */
    public void clearCache() {
    }
}
