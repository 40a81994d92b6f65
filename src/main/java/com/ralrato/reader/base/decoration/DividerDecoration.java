/*
 * Gives every RecyclerView item a vertical gap of spacing pixels above and below, 15 unless
 * setSpacing changes it, and a fixed 1-pixel side inset. Adjacent offsets add up, so neighbouring
 * items sit 2 × spacing apart.
 */
package com.ralrato.reader.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 15;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom=spacing;
        outRect.top=spacing;
        outRect.left=1;
        outRect.right=1;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
