/*
 * Adds nothing to FilterPanel2; it opens, closes and closes on a tap around its content exactly as
 * the base class does, with content from the layout.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter panel of the word counts and update times.
 */
public class FilterPanelFiltrationWord extends FilterPanel2 {

    public FilterPanelFiltrationWord(Context context) {
        super(context);
    }

    public FilterPanelFiltrationWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
