/*
 * Binds catalog rows for a book split into part chapters, and decides which row matches the
 * current reading position. PartChapter rows are indented and keep a blank page label, while other
 * rows sit flush left with the page label hidden. A PartChapter row is highlighted when its
 * chapter id equals the current chapter's id. The private helpers compute page numbers from nav
 * point anchors through the ChapterProvider and ChapterManager of the EpubReaderController
 * singleton. They check whether the current page lies between an item's page and its parent's
 * page.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.model.epub.EpubCatalog.NavPoint;
import com.dangdang.reader.dread.chapter.PartBookCatalog.PartChapter;
import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class NoteCatalogAdapter extends DirItemAdapter {

    public NoteCatalogAdapter(Context context) {
        super(context);
    }

    /**
     * Page text is cleared for PartChapter rows, so the visible label is empty. Padding and
     * visibility are set in both branches because row views can be reused.
     */
    @Override
    protected void bindItemView(View view, DDTextView tvName, DDTextView tvPage, ChapterItem item, boolean loadState) {
        if (item instanceof PartChapter) {
            tvPage.setText("");
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            tvName.setPadding(paddingLarge, padding, paddingSmall, padding);

            tvPage.setVisibility(View.VISIBLE);

        } else {
            tvPage.setVisibility(View.GONE);
            tvName.setPadding(0, padding, paddingSmall, padding);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        }

        if(ReaderConfig.getInstance().isNightMode()) {
            tvName.setTextColor(Color.WHITE);
            tvPage.setTextColor(Color.WHITE);
        }else{
            tvName.setTextColor(textColorBlack);
            tvPage.setTextColor(grayColor);
        }

    }

    /**
     * Every item is visible. With useSelect set, the current chapter must be a PartChapterInfo;
     * otherwise the cast throws, the exception is printed and the row is not highlighted.
     * Non-PartChapter items are never highlighted.
     */
    @Override
    public ItemState buildItemState(int position, ChapterItem item, boolean useSelect) {
        ItemState itemState = new ItemState();
        itemState.pageNumber = 0;
        itemState.highlighted = false;
        itemState.setVisible(true);
        if (useSelect) {
            try {
                PartChapterInfo catalog = (PartChapterInfo) getCoreBase()
                        .getCurrentChapter();
                if (item instanceof PartChapter) {
                    PartChapter chapter = (PartChapter) item;

                    if (catalog != null) {
                        itemState.highlighted = catalog.getCurrentChapterId() == chapter
                                .getChapterId();
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return itemState;
    }

    private ReaderCore getCoreBase() {
        return getReaderController()
                .getCore();
    }

    /**
     * Converts a page within a chapter to a book-wide page. For example, a chapter starting at 40
     * with relative page 3 gives 43.
     */
    private int getAbsolutePage(ChapterInfo chapterInfo, int relativePage) {
        return getChapterProvider().getChapterStart(chapterInfo)
                + relativePage;
    }

    // 计算目录项的起始页码，并在需要时判断当前页是否落在该项范围内
    private ItemState loadChapterItem(final int position, final NavPoint item,
                                      final NavPoint itemParent, String currentChapterPath, int currentPage,
                                      boolean findCurrent, ChapterProvider chapterProvider) {
        ItemState itemState = new ItemState();
        ChapterInfo chapterInfo = chapterProvider
                .getChapterInfo(currentChapterPath);
        if (chapterInfo != null) {
            // Defaults to 1, and uses the anchor's element offset instead only when an anchor
            // exists, a current position is wanted and the offset is not negative. The page is
            // offset plus page count minus 1, so an offset of 3 and a page count of 10 give 12.
            int offset = 1;
            if (!TextUtils.isEmpty(item.anchor)
                    && findCurrent) {
                int tempOffset = getChapterOffset(item,
                        chapterInfo);
                if (tempOffset >= 0) {
                    offset = tempOffset;
                }
            }

            itemState.pageNumber = offset
                    + chapterInfo.getPageCount() - 1;

            if (findCurrent) {
                itemState.highlighted = isPageInRange(position,
                        itemState.pageNumber, currentChapterPath, currentPage,
                        itemParent, chapterProvider);
            }

        } else {
            itemState.setVisible(false);
        }
        return itemState;
    }

    /**
     * Drops everything from the last '#'. For example, "text/ch1.html#s2" becomes "text/ch1.html",
     * and a path without '#' comes back unchanged.
     */
    private String stripAnchor(String path) {
        String ret = path;
        int index = path.lastIndexOf("#");

        if (index != -1) {
            ret = path.substring(0, index);
        }

        return ret;
    }

    /**
     * Here, itemState is the item's page number. Any exception, such as an unknown parent chapter,
     * is swallowed and yields false.
     */
    private boolean isPageInRange(int position, int itemState,
                                  String currentChapterPath, int currentPage, NavPoint itemParent,
                                  ChapterProvider chapterProvider) {
        boolean isInRange = false;
        try {
            // When the row is not the last one and has a valid parent, the range runs from the
            // item's page up to, but not including, the parent's page. The parent's page is its
            // page count plus its anchor offset minus 1.
            if (position < getCount() - 1 && !itemParent.isInvalid()) {
                String parentPath = stripAnchor(itemParent.fullSrc);
                if (parentPath.equals(currentChapterPath)) {
                    parentPath = currentChapterPath;
                }

                ChapterInfo parentChapterInfo = chapterProvider
                        .getChapterInfo(parentPath);
                int parentPage = parentChapterInfo.getPageCount();
                parentPage += getChapterOffset(itemParent, parentChapterInfo) - 1;

                isInRange = currentPage >= itemState && currentPage < parentPage;
            } else if (((NavPoint) getItems().get(position)).isInvalid()
                    && itemParent.isInvalid()) {
                isInRange = false;
            } else {
                // Otherwise the range runs through the current chapter's last page inclusive. If
                // that chapter is unknown, only the item's own page counts.
                ChapterInfo lastChapterInfo = chapterProvider
                        .getChapterInfo(currentChapterPath);
                int lastPage = itemState;
                if (lastChapterInfo != null) {
                    lastPage = lastChapterInfo.getLastPage();
                }
                isInRange = currentPage >= itemState
                        && currentPage <= lastPage;
            }

        } catch (Exception e) {
        }

        return isInRange;
    }

    /**
     * Element offset of the nav point's anchor within the given chapter, as reported by the
     * ChapterManager. Subclasses may override it.
     */
    protected int getChapterOffset(final NavPoint itemModel,
                                   ChapterInfo chapterInfo) {
        return getChapterManager().getElementOffset(chapterInfo,
                itemModel.anchor);
    }

    private ReaderContext getReaderController(){
        return EpubReaderController.getInstance();
    }

    private ChapterProvider getChapterProvider(){
        return getReaderController().getChapterProvider();
    }

    private ChapterManager getChapterManager(){
        return getReaderController().getChapterManager();
    }
}
