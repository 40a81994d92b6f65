/*
 * Handles a part book's page events exactly as the whole-book handler does; it only passes the
 * reader context on.
 */
package com.dangdang.reader.dread.core.part;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.epub.PageEventHandler;

/**
 * The page events of a part book (sold chapter by chapter); they run as a whole book's do.
 */
public class PartEventHandler extends PageEventHandler {
    public PartEventHandler(ReaderContext readerContext) {
        super(readerContext);
    }
}
