/*
 * Immutable chapter and page pairing handed to layout listeners; Layout builds one for page 1 of
 * the first chapter even when that chapter is null.
 */
package com.dangdang.reader.dread.model;

/**
 * A laid-out page: its chapter and number in the chapter (from 1).
 */
public class PageData {
    private final ChapterInfo chapter;
    private final int pageIndex;

    public PageData(ChapterInfo chapter, int pageIndex) {
        this.chapter = chapter;
        this.pageIndex = pageIndex;
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
