/*
 * Offsets list items horizontally by a 15dp padding, converted to pixels once.
 */
package com.ralrato.student.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrato.reader.base.util.AndroidUtils2;

/**
 * Pads a horizontal strip of books: 15dp before the first item and after every item.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding = AndroidUtils2.dpToPx(15.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only position 0 gets the left edge; every item's right padding is also the gap to the
        // next one, so gaps are 15dp, not 30.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = padding;
        }
        outRect.right = padding;
    }
}
