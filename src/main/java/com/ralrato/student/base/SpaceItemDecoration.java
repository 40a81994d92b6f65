/*
 * Adds a fixed gap below and to the right of every list item except the last, so the list ends
 * flush.
 */
package com.ralrato.student.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the items of a list: the vertical space below each item but the last, the
 * horizontal space after each item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpace;
    private final int horizontalSpace;

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // state.getItemCount is the number of items in the current layout. Example: with 5 items,
        // positions 0 to 3 get both gaps and position 4 gets none.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        if (!last) {
            outRect.bottom = verticalSpace;
            outRect.right = horizontalSpace;
        }
    }
}
