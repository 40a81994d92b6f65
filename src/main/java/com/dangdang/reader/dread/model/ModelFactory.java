/*
 * Static factories for an open book's model: the catalog wraps the book held by bookData. The
 * layout takes its book manager and chapter manager from the EpubReaderController singleton.
 */
package com.dangdang.reader.dread.model;

import android.content.Context;

import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.model.epub.EpubCatalog;
import com.dangdang.reader.dread.model.format.BaseBookManager;

/**
 * Builds the reader's model of an open book: its table of contents and its layout.
 */
public class ModelFactory {
    public static ChapterProvider createChapterProvider(BookData bookData) {
        return new EpubCatalog(bookData.getBook());
    }

    public static Layout createLayout(Context context, BookData bookData, ChapterProvider catalog) {
        EpubReaderController controller = EpubReaderController.getInstance();
        // The cast requires the controller's book manager to be a BaseBookManager; any other kind
        // throws ClassCastException.
        return new Layout(context, (BaseBookManager) controller.getBookManager(),
                controller.getChapterManager());
    }
}
