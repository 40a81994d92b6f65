/*
 * Builds the reading-position text for part books as the page's place in the whole book over the
 * book's total page count, using the page counter and controller inherited from the base adapter.
 */
package com.dangdang.reader.dread.core.part;

import android.content.Context;

import com.dangdang.reader.dread.core.epub.PageIndicatorAdapter;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.util.LogUtil2;

public class PartPageIndicatorAdapter extends PageIndicatorAdapter {

    public PartPageIndicatorAdapter(Context context) {
        super(context);
    }

    @Override
    protected String buildPageIndicator(int pageIndex, ChapterInfo chapterInfo) {
        // The chapter's page count is lowered by one when the controller reports an extra page for
        // that chapter.
        int chapterPageCount = pageCounter.getChapterPageCount(chapterInfo);
        if (controller.hasExtraPage(chapterInfo)) {
            chapterPageCount--;
        }
        return formatPageIndicator(pageIndex, chapterPageCount, pageCounter.getBookPageCount(),
                pageCounter.getPageOffset(chapterInfo));
    }

    private String formatPageIndicator(int pageIndex, int chapter_AllPageNum, int book_AllPageNum,
                                       int canReadPageNum) {
        LogUtil2.info("totalPageCount=" + book_AllPageNum);
        // With, for example, a chapter offset of 20, page index 3 and a total of 150, the result
        // is "23/150"; a total of zero or less gives an empty string.
        if (book_AllPageNum > 0) {
            return (canReadPageNum + pageIndex) + "/" + book_AllPageNum;
        } else {
            return "";
        }
    }
}
