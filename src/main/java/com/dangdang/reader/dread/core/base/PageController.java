/*
 * Contract for the object that counts the book's pages, knows the current page, takes the reader
 * context and event handler, and is released when done.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.core.epub.PageEventListener;

/**
 * The page controller as the reader holds it: the pages of the book, the current one, and the
 * handler of the page events.
 */
public interface PageController {
    int getPageCount();

    int getCurrentPageIndex();

    void setReaderContext(IReaderContext readerContext);

    void setEventHandler(PageEventListener eventHandler);

    void release();
}
