/*
 * Adds nothing to FilterPanel2; show, hide and the close on an outside tap are inherited, and the
 * panel's content comes from the layout.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter panel of the categories.
 */
public class FilterPanelCategory extends FilterPanel2 {

    public FilterPanelCategory(Context context) {
        super(context);
    }

    public FilterPanelCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
