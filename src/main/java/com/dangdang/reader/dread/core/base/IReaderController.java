/*
 * The contract between the reading widget and the page controller. The widget passes in every
 * finger event and scroll state, and asks the controller to turn or jump and where the reader is.
 * BaseReaderController builds its ReaderCore methods on top of these, so their meaning is shared
 * by both layers.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.core.epub.IReaderMenu;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.PageInfo;

/**
 * What the reading widget asks of the page controller: the finger on the page, turning and
 * jumping, where the reader is, and the media and read-aloud on the page.
 */
public interface IReaderController {

    /** A page relative to the one shown. */
    enum PageIndex {
        Previous, Current, Next
    }

    /** Reading, or marking text for notes. */
    enum PageMode {
        Read, Note
    }

    /** Which way the finger turns the page. */
    enum TurnDirection {
        LeftToRight, RightToLeft
    }

    /** The style of a mark under text: a line or a broken line. */
    enum MarkType {
        Line, BrokenLine
    }

    void onResume();

    boolean canScroll(PageIndex pageIndex);

    void onScrollingEnd(PageIndex direction);

    void onPageScrollChanged(boolean isScrolling);

    boolean onFingerPress(int x, int y);

    boolean onFingerMove(int x, int y);

    boolean onFingerRelease(int x, int y, boolean releaseInside);

    boolean onFingerSingleTap(int x, int y, long pressedTime);

    boolean onFingerDoubleTap(int x, int y);

    boolean onFingerLongPress(int x, int y);

    boolean onFingerMoveAfterLongPress(int x, int y);

    boolean onFingerLongPressRelease(int x, int y);

    boolean hasTouchPoints();

    PageMode getPageMode();

    /**
     * BaseReaderController.gotoLocation builds a GoToParams and sends every place jump here.
     */
    void gotoPage(GoToParams params);

    /**
     * BaseReaderController.reload calls this after a relayout with the saved chapter and element
     * index.
     */
    void gotoPageByElementIndex(ChapterInfo chapter, int elementIndex);

    void gotoPageByOffset(ChapterInfo chapter, int offset);

    /**
     * BaseReaderController.gotoPage passes a page index counted in the whole book.
     */
    void gotoPageInBook(int pageStartIndex);

    void resetPageStatus();

    boolean isFirstPageInBook();

    boolean isLastPageInBook();

    boolean isBookLastPage(PageIndex pageIndex);

    boolean isFirstPageInChapter();

    boolean isLastPageInChapter();

    boolean isFirstChapter(ChapterInfo chapter);

    boolean isLastChapter(ChapterInfo chapter);

    int getCurrentPageIndexInBook();

    int getPageIndexInBook(ChapterInfo chapter, int index);

    int getTotalPageCount();

    /**
     * BaseReaderController returns this as its current location.
     */
    ChapterInfo getCurrentChapter();

    /**
     * BaseReaderController.getCurrentPageIndex subtracts one from this value.
     */
    int getCurrentPageIndexInChapter();

    /**
     * BaseReaderController hands this out as its page info, and getCurrentPageText as its page
     * text.
     */
    PageInfo getCurrentPageRange();

    String getCurrentPageText();

    void startSearch(String keyWord);

    IReaderMenu getReaderMenu();

    void releaseMedia();

    void hideMediaPopup();

    boolean isMediaPlaying();

    boolean isTtsPaused();

    void stopTts();

    boolean isTtsPlaying();

    boolean isTtsEnabled();

    void resumeTts();
}
