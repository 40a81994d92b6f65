/*
 * Binds rows of a grouped catalog for the EPUB reader. Each row is treated as a GroupItem whose
 * name gains its child count, and a row is highlighted when the current reading position lies
 * inside the row's chapter. The chapter provider and the reading core both come from the
 * EpubReaderController singleton.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.model.catalog.GroupCatalog.GroupItem;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ChapterCatalogAdapter extends DirItemAdapter {

    public ChapterCatalogAdapter(Context context) {
        super(context);
    }

    /**
     * Items must be GroupItem, since the cast here is not guarded. The name gets a child count
     * suffix, such as "Intro (3)", only when the group has children; otherwise its text is left as
     * it is.
     */
    @Override
    protected void bindItemView(View view, DDTextView tvName, DDTextView tvPage, ChapterItem item, boolean loadState) {
        tvName.setPadding(padding, padding, paddingSmall,
                padding);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        tvName.setTextColor(context.getResources().getColor(R.color.read_text_depth_black));
        GroupItem groupItem = (GroupItem)item;
        if(groupItem.getChildCount() > 0) {
            tvName.setText(groupItem.lableText + " ("+groupItem.getChildCount()+")");
        }

        // The depth-black colour set above is overwritten here in both modes, by white at night
        // and by textColorBlack during the day.
        if(ReaderConfig.getInstance().isNightMode()) {
            tvName.setTextColor(Color.WHITE);
            tvPage.setTextColor(Color.WHITE);
        } else {
            tvName.setTextColor(textColorBlack);
            tvPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without useSelect, the state stays at page 0 and not highlighted. Otherwise the page is the
     * chapter's start page, found by the group's source id. The row is highlighted when the
     * current chapter's start plus the page offset within it falls inside this chapter. Any
     * failure, including a wrong item type, is printed and leaves the defaults.
     */
    @Override
    public ItemState buildItemState(int position, ChapterItem item, boolean useSelect) {
        ItemState itemState = new ItemState();
        itemState.pageNumber = 0;
        itemState.highlighted = false;

        if (useSelect) {
            try {
                ChapterProvider chapterProvider = getChapterProvider();
                GroupItem catalog = (GroupItem) item;
                ChapterInfo chapterInfo = chapterProvider.getChapterInfo(catalog.getSourceId());

                if (chapterInfo != null) {
                    itemState.pageNumber = chapterInfo.getStartPageNum();
                }
                itemState.highlighted = chapterProvider.isPositionInChapter(chapterInfo, chapterProvider.getChapterStart(getCoreBase().getCurrentChapter()) + getCoreBase().getCurrentPageOffset());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return itemState;
    }

    private ChapterProvider getChapterProvider(){
        return getReaderController().getChapterProvider();
    }

    private ReaderContext getReaderController() {
        return EpubReaderController.getInstance();
    }

    private ReaderCore getCoreBase(){
        return getReaderController().getCore();
    }
}
