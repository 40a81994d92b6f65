/*
 * Table-of-contents adapter for EPUB books: each ChapterItem is cast to an EpubCatalog NavPoint,
 * and the adapter works out the page number to show, whether the row holds the reader's current
 * position, and how locked rows look. DirItemAdapter.getView calls buildItemState for each row,
 * which, when page numbers are shown, asks buildNavItemState for the current chapter and page from
 * the reader core of the EpubReaderController singleton. Top-level rows take their chapter's start
 * page, while sub-items add their anchor's offset inside the chapter and use the next row to bound
 * the highlight. bindItemView then applies indentation, colours and the lock icon.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.model.epub.EpubCatalog.NavPoint;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 目录的适配器
 */
public class DefaultDirAdapter extends DirItemAdapter {

    public DefaultDirAdapter(Context context) {
        super(context);
    }
    private ReaderCore getReader() {
        return getReaderController().getCore();
    }
    /**
     * Turns a page index inside a chapter into an absolute page: a chapter starting at page 40
     * with index 2 gives 42.
     */
    private int getPageOffset(ChapterInfo chapterInfo, int pageIndex) {
        return getChapterProvider().getChapterStart(chapterInfo) + pageIndex;
    }

    @Override
    protected void bindItemView(View view, DDTextView titleView, DDTextView pageView, ChapterItem item, boolean isVisible) {
        NavPoint navPoint = (NavPoint) item;
        // hasNext holds the nav point's lock flag, not whether another item follows.
        boolean hasNext = navPoint.isLocked();

        // Both branches set the same title size, so only the left padding differs: sub-items are
        // indented by paddingLarge, top-level rows start at 0.
        if (navPoint.isSubItem) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_TITLE);
            titleView.setPadding(paddingLarge, padding, paddingSmall, padding);
        } else {
            titleView.setPadding(0, padding, paddingSmall, padding);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_TITLE);
        }

        View lockView = view.findViewById(R.id.read_dmn_ditem_lock);
        boolean nightColor = ReaderConfig.getInstance().isNightMode();
        // In night mode all text is white; a locked or not-visible row swaps its page number for
        // the lock icon.
        if (nightColor) {
            titleView.setTextColor(Color.WHITE);
            pageView.setTextColor(Color.WHITE);
            if(hasNext || !isVisible) {
                pageView.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }else {
                pageView.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }
        } else if (!hasNext && isVisible) {
            titleView.setTextColor(textColorBlack);
            pageView.setTextColor(grayColor);
            pageView.setVisibility(View.VISIBLE);
            lockView.setVisibility(View.GONE);
        } else {
            titleView.setTextColor(lockedColor);
            pageView.setVisibility(View.GONE);
            lockView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With page numbers off, the state stays at page 0, not highlighted and visible, so the row
     * shows 0. A locked nav point's page becomes the reader's page count plus its pageOffset, for
     * example 300 pages and offset 5 give 305. Any exception, including a failed cast, is printed
     * and whatever state was built so far is returned.
     */
    @Override
    public ItemState buildItemState(int position, ChapterItem chapterItem, boolean showPageNumber) {
        ItemState resultState = new ItemState();
        resultState.pageNumber = 0;
        resultState.highlighted = false;
        if (showPageNumber) {
            try {
                NavPoint navPoint = (NavPoint) chapterItem;
                resultState = buildNavItemState(position, navPoint, true);
                if (navPoint.isLocked()) {
                    resultState.pageNumber = getReaderController().getPageCount() + navPoint.pageOffset;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return resultState;
    }

    /**
     * Works out the reader's absolute current page, staying 0 when no chapter is current.
     * Sub-items go to resolveItemState with the following row as their end boundary; the last row
     * is paired with itself. A top-level row takes its chapter's start page, becomes invisible if
     * no chapter matches its source, and is highlighted when the current page lies in that
     * chapter.
     */
    protected ItemState buildNavItemState(int position, NavPoint item, boolean showPageNumber) {
        ReaderCore reader = getReader();
        ChapterProvider chapterProvider = getChapterProvider();

        // navPoint.src含有#号,而实际每章源文件不含有#号
        String src = stripAnchor(item.fullSrc);
        ChapterInfo currentSnap = reader.getCurrentChapter();

        int pageIndex = 0;
        if (currentSnap != null) {
            pageIndex = getPageOffset(currentSnap, reader.getCurrentPageIndex());
        }
        ItemState resultState;
        if (item.isSubItem) {
            int size = getCount();
            NavPoint secondNavPoint = (NavPoint) ((position < size - 1) ? getItems().get(position + 1) : item);
            resultState = resolveItemState(position, item, secondNavPoint, src, pageIndex, showPageNumber, chapterProvider);
        } else {
            resultState = new ItemState();
            ChapterInfo chapterSnap = chapterProvider.getChapterInfo(src);
            if (chapterSnap != null) {
                resultState.pageNumber = chapterSnap.getStartPageNum();
            } else {
                resultState.setVisible(false);
            }

            resultState.highlighted = chapterProvider.isPositionInChapter(chapterSnap, pageIndex);
        }

        return resultState;
    }

    /**
     * The page is the chapter start plus the anchor offset minus 1: start 40 and offset 3 give 42,
     * and with no anchor or with page numbers off the offset is 1, which gives the chapter start.
     * If no chapter matches src the row is made invisible and keeps ItemState's default page 1.
     */
    protected ItemState resolveItemState(int index, NavPoint navPoint, NavPoint nextNavItem, String src,
                                         int currentPage, boolean showPageNumber, ChapterProvider chapterProvider) {
        ItemState resultState = new ItemState();
        ChapterInfo snapshot = chapterProvider.getChapterInfo(src);
        if (snapshot != null) {
            int subPageNum = 1;
            if (!TextUtils.isEmpty(navPoint.anchor) && showPageNumber) {
                subPageNum = getLevelOffset(navPoint, snapshot);
                // Only a negative offset is replaced by 1, which falls back to the chapter's start
                // page.
                subPageNum = (subPageNum >= 0) ? subPageNum : 1;
            }

            resultState.pageNumber = subPageNum + snapshot.getStartPageNum() - 1;
            boolean highlight = false;
            if (showPageNumber) {
                highlight = isCurrentPage(index, resultState.pageNumber, src, currentPage, nextNavItem, chapterProvider);
            }
            resultState.highlighted = highlight;
        } else {
            resultState.setVisible(false);
        }
        return resultState;
    }

    /**
     * 去除锚点标记
     * @param src 锚点地址
     * @return 去除锚点
     * */
    protected String stripAnchor(String src) {
        String ret = null;
        int index = src.lastIndexOf("#");
        if (index != -1) {
            ret = src.substring(0, index);
        } else {
            ret = src;
        }
        return ret;
    }

    /**
     * If a next row exists and is unlocked, the highlight range runs from this row's page up to
     * but not including the next row's page: this row at 42 and the next at 45 highlight pages 42
     * to 44. Otherwise, when this row or the next is unlocked, the range runs to the chapter's
     * last page inclusive. Any exception, such as a missing chapter in the first case, leaves the
     * result false.
     */
    private boolean isCurrentPage(int index, int displyNum, String src, int currentPageIndex, NavPoint nextNavItem, ChapterProvider chapterProvider) {
        boolean result = false;
        try {
            int size = getCount();
            if (index < size - 1 && !nextNavItem.isLocked()) {
                String nextSrc = stripAnchor(nextNavItem.fullSrc);
                ChapterInfo chapterSnap = null;
                if (!nextSrc.equals(src)) {
                    chapterSnap = chapterProvider.getChapterInfo(nextSrc);
                } else {
                    chapterSnap = chapterProvider.getChapterInfo(src);
                }
                int pageNum = chapterSnap.getStartPageNum();
                int endWith = pageNum + getLevelOffset(nextNavItem, chapterSnap) - 1;
                if (currentPageIndex >= displyNum && currentPageIndex < endWith) {
                    result = true;
                }
            } else if (!((NavPoint) getItems().get(index)).isLocked() || !nextNavItem.isLocked()) {
                // 当前章
                ChapterInfo chapterSnap = chapterProvider.getChapterInfo(src);
                // When the chapter is not found, the range shrinks to this row's own page.
                int endWith = (chapterSnap != null) ? chapterSnap.getEndPageNum() : displyNum;
                if (currentPageIndex >= displyNum && currentPageIndex <= endWith) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Offset of the anchor's element inside the chapter; callers treat it as a page count starting
     * at 1 within the chapter.
     */
    protected int getLevelOffset(NavPoint navPoint, ChapterInfo snapshot) {
        return getChapterManager().getElementOffset(snapshot, navPoint.anchor);
    }

    protected ChapterManager getChapterManager() {
        return getReaderController().getChapterManager();
    }
    /**
     * Every lookup goes through the singleton controller, so the adapter always reflects the book
     * that controller currently holds.
     */
    private ReaderContext getReaderController() {
        return EpubReaderController.getInstance();
    }
    private ChapterProvider getChapterProvider() {
        return getReaderController().getChapterProvider();
    }
}
