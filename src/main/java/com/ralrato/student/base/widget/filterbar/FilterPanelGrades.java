/*
 * Adds nothing to FilterPanel2, whose show, hide and outside-tap close it inherits unchanged; the
 * grade content comes from the layout.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter panel of the grades.
 */
public class FilterPanelGrades extends FilterPanel2 {

    public FilterPanelGrades(Context context) {
        super(context);
    }

    public FilterPanelGrades(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
