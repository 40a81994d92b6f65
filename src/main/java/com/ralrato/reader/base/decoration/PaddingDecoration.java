/*
 * Pads each RecyclerView item by 8 dp on the left and right and 12 dp on the top and bottom. The
 * dp values are converted to pixels through the stored Activity each time offsets are computed.
 * Because adjacent offsets add up, two stacked items end up 24 dp apart.
 */
package com.ralrato.reader.base.decoration;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrato.reader.base.util.AndroidUtils2;

public class PaddingDecoration extends RecyclerView.ItemDecoration {
    Activity activity;

    public PaddingDecoration(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left= AndroidUtils2.dpToPx(activity,8.0F);
        outRect.right=AndroidUtils2.dpToPx(activity,8.0F);
        outRect.bottom=AndroidUtils2.dpToPx(activity,12.0F);
        outRect.top=AndroidUtils2.dpToPx(activity,12.0F);
    }
}
