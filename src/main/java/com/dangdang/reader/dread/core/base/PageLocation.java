/*
 * Carries the target of a jump. It names a chapter, either as an object or as an index, and a spot
 * in it, which is an element index or, through the target, the chapter's first or last page. Flags
 * tell whether the chapter may be bought on the way and whether a refresh is forced.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.model.ChapterInfo;

/**
 * A place to jump to: a chapter (given or by index) and an element in it, or a page named by its
 * target; a jump into a part book may buy the chapter on the way.
 */
public class PageLocation {
    private ChapterInfo chapter;
    /**
     * Starts at -1, which no chapter index takes, while no index is set.
     */
    private int chapterIndex = -1;
    private int index;
    /**
     * Defaults to Element, so index is the element sought unless FirstPage or LastPage is set.
     */
    private ReaderCore.PageTarget target = ReaderCore.PageTarget.Element;
    private boolean autoBuy;
    private boolean forceRefresh;

    public ChapterInfo getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /** The element of the chapter. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ReaderCore.PageTarget getTarget() {
        return target;
    }

    public void setTarget(ReaderCore.PageTarget target) {
        this.target = target;
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
