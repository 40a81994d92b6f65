/*
 * Surrounds every RecyclerView item with an equal inset of spacing pixels on all four sides, 15 by
 * default. Neighbouring offsets add up, so adjacent items sit 30 px apart. A setSpacing call takes
 * effect only on the next layout pass.
 */
package com.ralrato.reader.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 15;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
