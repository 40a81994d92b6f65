/*
 * The reading core's view of position and navigation. It reports the current chapter, page, text
 * and element range of the page, and it jumps by location, by page in the book, or by a full
 * relayout.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.PageInfo;

/**
 * The core of the reading: where the reader is and the jumps to other places.
 */
public interface ReaderCore {

    /** A page that a jump names by its place in the chapter rather than by an element. */
    enum PageTarget {
        Element, FirstPage, LastPage
    }

    /**
     * Jumps to the chapter the location names and, by its target, to an element or to the
     * chapter's first or last page.
     */
    void gotoLocation(PageLocation location);

    /** Goes to the page of the book with this index (from 0). */
    void gotoPage(int pageIndexInBook);

    /** Lays the book out again and returns to the place of the reading. */
    void reload();

    ChapterInfo getCurrentChapter();

    ChapterInfo getCurrentLocation();

    /**
     * The current page counted in its chapter from 0, so that the chapter's first page in the book
     * plus this index is the page's number in the book.
     */
    int getCurrentPageIndex();

    /** The same as getCurrentPageIndex(): the pages of the chapter before the current one. */
    int getCurrentPageOffset();

    String getPageText();

    /** The range of the current page. */
    PageInfo getPageInfo();
}
