/*
 * Lays adapter-made tag views left to right, starting a new row when the next tag would pass the
 * right edge, and tracks which positions are selected. setAdapter registers an observer, and every
 * data change runs reload, which rebuilds all child views and the selection from scratch. A tap
 * goes through onTagTapped, which updates the selection before telling the click listener and then
 * the select listener. Child index equals adapter position because reload adds one child per
 * position in order, and onTagTapped relies on that.
 */
package com.ralrato.student.base.widget.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap, made by an adapter. In checked mode 1 one tag is selected at a
 * time, in mode 2 any number, in mode 0 none; each tap is told to the click listener and, in a
 * checked mode, the selection to the select listener.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Selected adapter positions in the order they were selected; emptied on every reload.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;
    /**
     * Rebuilds on any data change so the children match the adapter's current items.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps read the mode at once, but the starting selection only follows it at the next reload,
     * so set it before setAdapter.
     */
    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which leaves the layout empty.
        reload();
    }

    private boolean startsSelected(int position) {
        // Adapters that are not a FlowTagAdapter start nothing selected.
        if (!(adapter instanceof FlowTagAdapter)) {
            return false;
        }
        FlowTagAdapter tags = (FlowTagAdapter) adapter;
        return tags.isSelected(position) || tags.isSelectable(position) || tags.isSelectableAt(position);
    }

    private void reload() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(i, null, this);
            // Starting selection: none in mode none; in single mode only the first position that
            // starts selected is kept, because selected is no longer empty after it; in multi mode
            // every such position is kept.
            if (tagCheckedMode != FLOW_TAG_CHECKED_NONE && startsSelected(i)
                    && (tagCheckedMode == FLOW_TAG_CHECKED_MULTI || selected.isEmpty())) {
                selected.add(i);
                tag.setSelected(true);
            }
            // position and tag are captured per child so each tap reports its own adapter
            // position.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tag, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // Single mode: the tapped child is selected and every other child cleared; tapping the
        // selected tag again keeps it selected.
        if (tagCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            selected.clear();
            selected.add(position);
        } else if (tagCheckedMode == FLOW_TAG_CHECKED_MULTI) {
            // Multi mode toggles the tapped tag.
            boolean nowSelected = !tag.isSelected();
            tag.setSelected(nowSelected);
            if (nowSelected) {
                selected.add(position);
            } else {
                // Boxed so the position is removed by value; remove(int) would remove by index.
                selected.remove(Integer.valueOf(position));
            }
        }
        // The click listener is called in every mode, after the selection has changed.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(this, tag, position);
        }
        if (tagCheckedMode != FLOW_TAG_CHECKED_NONE && onTagSelectListener != null) {
            // Gets a copy, so a listener that keeps or edits the list cannot change this layout's
            // state.
            onTagSelectListener.onItemSelect(this, new ArrayList<>(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A child moves to a new row when the row already holds something and adding the child's
        // width plus margins would pass the inner width. With an inner width of 300 and three
        // children 120 wide and 40 tall, the first two fill a row (x reaches 240), the third
        // wraps, so height is 80 plus padding and widest is 240. A child wider than the row still
        // goes alone on its own row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit everything stays on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept; otherwise the width is the widest row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the real laid-out width, with the same test as onMeasure so the rows match
        // the measured height.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The child sits inside its margins, while x then advances by the full width including
            // margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Children added with other params are converted by generateLayoutParams(LayoutParams), so
        // the MarginLayoutParams casts in measuring and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
