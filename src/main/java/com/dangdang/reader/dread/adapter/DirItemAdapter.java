/*
 * Abstract table-of-contents list adapter: it holds the ChapterItem list, inflates or reuses the
 * row layout, and leaves per-row state and styling to subclasses. getView asks buildItemState for
 * page number, highlight and visibility, writes the page number and label through convertText,
 * tags the row with the page number, calls bindItemView, and then applies the highlight colour.
 * The constructor scales paddings by screen density and loads colours, two of them static and so
 * shared by all instances. Until setItems is called, getCount is 0.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.util.DisplayUtils;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

/**
 * 目录的适配器
 */
public  abstract class DirItemAdapter extends BaseTextAdapter {
    public static final int TEXT_SIZE_TITLE = 15;
    public static final int TEXT_SIZE_PAGE = 15;

    /**
     * Static, so each new instance overwrites these colours for every other instance.
     */
    protected static int  textColorBlack;
    protected static int lockedColor ;

    protected float density = 1.0f;
    protected int paddingLarge = 20;
    /**
     * Replaced in the constructor by 5 dp; with density 2, paddingLarge becomes 40, paddingSmall
     * 10 and padding 20.
     */
    protected int paddingSmall = paddingLarge * 2;
    protected int padding = 10;
    protected int highlightColor = Color.BLACK;
    protected int textColor2 = Color.BLACK;
    protected int grayColor = Color.BLACK;

    private LayoutInflater inflater;
    protected Context context;
    private boolean showPageNumber;
    private List<ChapterItem> items;

    public DirItemAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.density = DisplayUtils.getDensity();
        // The compound assignment truncates the float product back to int: density 1.5 turns 20
        // into 30 and 10 into 15.
        paddingLarge *= density;
        paddingSmall = (int) (5.0f * density);
        padding *= density;

        highlightColor = this.context.getResources().getColor(R.color.blue_2390ec);
        grayColor = this.context.getResources().getColor(R.color.gray_detail);
        lockedColor = this.context.getResources().getColor(R.color.read_dir_text_lock_color);
        textColorBlack = this.context.getResources().getColor(R.color.read_text_depth_black);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or range check; the list must be set and position must be in range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // Reuses a recycled row when the list passes one, so every field set below must be set on
        // each call.
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.read_dmn_dir_item, null);
        }

        DDTextView textView = (DDTextView) resultView.findViewById(R.id.read_dmn_ditem_text);
        DDTextView pageView = (DDTextView) resultView.findViewById(R.id.read_dmn_ditem_page);

        ChapterItem chapterItem = null;
        // An out-of-range position or a null list is caught and leaves chapterItem null, in which
        // case the row is returned without new text and a recycled row keeps its earlier content.
        try {
            chapterItem = items.get(position);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (chapterItem == null) {
            logErrorText(" navPoint == null ");
        } else {
            ItemState state = buildItemState(position, chapterItem, showPageNumber);
            // Zero or negative page numbers, such as a locked row's, are shown as 0.
            int pageNumber = (state.pageNumber > 0) ? state.pageNumber : 0;
            pageView.setText(convertText(String.valueOf(pageNumber)));
            textView.setText(convertText(chapterItem.lableText));

            // The page number is stored as an Integer tag so code holding the row view can read it
            // back.
            resultView.setTag(pageNumber);
            try {
                // Errors from the subclass's styling are printed, and the row is still returned.
                bindItemView(resultView, textView, pageView, chapterItem, state.getVisible());
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }

            // Applied after bindItemView so the highlight colour wins over any title colour set
            // there.
            if (state.highlighted) {
                textView.setTextColor(highlightColor);
            }
        }
        return resultView;
    }

    /**
     * Read on the next getView; this setter does not refresh the list itself.
     */
    public void setShowPageNumber(boolean show) {
        this.showPageNumber = show;
    }

    protected boolean isShowPageNumber() {
        return showPageNumber;
    }
    protected abstract void bindItemView(View view, DDTextView titleView, DDTextView pageView, ChapterItem navPoint, boolean isVisible);

    public abstract ItemState buildItemState(int position, ChapterItem navPoint, boolean showPageNumber);

    public void setItems(List<ChapterItem> items) {
        this.items = items;
    }

    public List<ChapterItem> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Per-row result from buildItemState; it starts at page 1, not highlighted and visible.
     */
    public static class ItemState {
        public int pageNumber = 1;
        public boolean highlighted = false;
        private boolean visible = true;

        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
    protected void logDebug(String message) {
        Logger.log(getClass().getSimpleName(), message);
    }
}
