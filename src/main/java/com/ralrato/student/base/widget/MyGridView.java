/*
 * A GridView that, after setHaveScrollbar(false), is measured against a very large height limit so
 * it takes the height of all its rows instead of scrolling; otherwise it measures as usual.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可关闭自身滚动、按内容展开全部高度的GridView
 */
public class MyGridView extends GridView {

    private boolean haveScrollbar = true;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHaveScrollbar(boolean isHaveScrollbar) {
        this.haveScrollbar = isHaveScrollbar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!haveScrollbar) {
            // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec; with AT_MOST the grid
            // sizes itself to its whole content.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            //默认情况
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
