/*
 * Supplies the ReaderCore and PageController methods by forwarding them to IReaderController
 * methods that a subclass implements, so one object answers all three interfaces. Jumps to a place
 * are turned into GoToParams, and a relayout returns to the context's saved read info. The event
 * handler is kept until release clears it. Subclasses must supply the ReaderContext and the
 * ChapterManager.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.core.epub.PageEventListener;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.zframework.log.LogM;

/**
 * The page controller's common part: the reader core's jumps and places in terms of the
 * controller's pages, and the page events' handler.
 */
public abstract class BaseReaderController implements IReaderController, PageController, ReaderCore {
    private PageEventListener eventHandler;

    public abstract ReaderContext getReaderContext();

    public abstract ChapterManager getChapterManager();

    @Override
    public void setEventHandler(PageEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    public PageEventListener getEventHandler() {
        return eventHandler;
    }

    @Override
    public void release() {
        // Drops the handler, so page events stop reaching it. setEventHandler has to be called
        // again after release.
        eventHandler = null;
    }

    @Override
    public int getPageCount() {
        // Counts the pages of the whole book through the chapter manager.
        return getChapterManager().getBookPageCount();
    }

    @Override
    public int getCurrentPageIndex() {
        // The in-chapter index less one, so an in-chapter index of 3 gives 2.
        return getCurrentPageIndexInChapter() - 1;
    }

    @Override
    public int getCurrentPageOffset() {
        return getCurrentPageIndex();
    }

    @Override
    public ChapterInfo getCurrentLocation() {
        return getCurrentChapter();
    }

    @Override
    public String getPageText() {
        return getCurrentPageText();
    }

    @Override
    public PageInfo getPageInfo() {
        return getCurrentPageRange();
    }

    @Override
    public void gotoPage(int pageIndexInBook) {
        gotoPageInBook(pageIndexInBook);
    }

    /** A place named by chapter index or target becomes a jump to its chapter's element or last page. */
    @Override
    public void gotoLocation(PageLocation location) {
        // A GoToParams already carries its type and anchor, so it goes straight to gotoPage
        // without being rebuilt.
        if (location instanceof GoToParams) {
            gotoPage((GoToParams) location);
            return;
        }
        ChapterInfo chapter = location.getChapter();
        // With no chapter object, the chapter index is capped at the last chapter: index 12 in a
        // book of 10 chapters gives 9.
        if (chapter == null) {
            int index = Math.min(location.getChapterIndex(), getReaderContext().getChapterProvider().getChapterCount() - 1);
            chapter = getReaderContext().getChapterProvider().getChapterInfo(index);
        }
        GoToParams params = new GoToParams();
        params.setChapter(chapter);
        params.setElementIndex(location.getIndex());
        // Only a LastPage target is kept. Every other target becomes a jump by element index.
        params.setType(location.getTarget() == PageTarget.LastPage ? IPageLoader.GotoType.LastPage
                : IPageLoader.GotoType.ElementIndex);
        gotoPage(params);
    }

    /** Lays the book out again (after a settings change) and returns to the place of the reading. */
    @Override
    public void reload() {
        ReaderContext context = getReaderContext();
        // Layout runs first so the jump lands on the new pages. The jump uses an element index
        // rather than a page number, so it still finds the same place after the pages move.
        context.getLayout().layout();
        ReadInfo readInfo = context.getReadInfo();
        gotoPageByElementIndex(context.getChapterProvider().getChapterInfo(readInfo.getChapterIndex()), readInfo.getElementIndex());
    }

    /** Only a chapter sold apart has a page beyond its text (its buy page). */
    public boolean hasExtraPage(ChapterInfo chapter) {
        // Returns false for every chapter here. A subclass may override it.
        return false;
    }

    public void printLog(String msg) {
        LogM.debug(getClass().getSimpleName(), msg);
    }

    public void printLogE(String msg) {
        LogM.error(getClass().getSimpleName(), msg);
    }
}
