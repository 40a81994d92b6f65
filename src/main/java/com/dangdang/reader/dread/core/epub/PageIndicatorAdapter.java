/*
 * Builds the two strings drawn around a page: the chapter name above it and the book-wide page
 * number. The chapter manager taken from the controller turns a chapter and a page index into a
 * book page, and the reader context's chapter provider names the chapter. setPageController and
 * setReaderContext must be called before the getters, which use those fields without a check. A
 * null chapter gives an empty string without touching either field.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;

import com.dangdang.reader.dread.core.base.BaseReaderController;
import com.dangdang.reader.dread.core.base.PageController;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.epub.ChapterManager;

/**
 * Gives each page its header (the chapter's name) and its page indicator ("page/pages" of the
 * book).
 */
public class PageIndicatorAdapter {
    protected final Context context;
    protected BaseReaderController controller;
    protected ChapterManager pageCounter;
    protected PageEventListener eventHandler;
    protected ReaderContext readerContext;

    public PageIndicatorAdapter(Context context) {
        this.context = context;
    }

    public void setPageController(PageController pageController) {
        // The cast means only a BaseReaderController can be passed; any other PageController
        // throws ClassCastException here.
        this.controller = (BaseReaderController) pageController;
        this.pageCounter = controller.getChapterManager();
    }

    public void setEventHandler(PageEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setReaderContext(ReaderContext readerContext) {
        this.readerContext = readerContext;
    }

    public String getPageIndicator(int pageIndex, ChapterInfo chapterInfo) {
        return chapterInfo == null ? "" : buildPageIndicator(pageIndex, chapterInfo);
    }

    /** The page's number in the book and the book's pages: "13/200". */
    protected String buildPageIndicator(int pageIndex, ChapterInfo chapterInfo) {
        // pageIndex is added to the chapter's offset as is, so it must count from the same base as
        // the offsets; an offset of 12 and an index of 1 give page 13.
        return (pageCounter.getPageOffset(chapterInfo) + pageIndex) + "/" + pageCounter.getBookPageCount();
    }

    public String getHeader(ChapterInfo chapterInfo) {
        return chapterInfo == null ? "" : readerContext.getChapterProvider().getChapterName(chapterInfo);
    }
}
