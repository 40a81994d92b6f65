/*
 * Adds nothing to LinearLayout: orientation, children and spacing all come from the layout XML or
 * from callers.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of FilterTabs above the filter panels.
 */
public class FilterBar extends LinearLayout {

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
