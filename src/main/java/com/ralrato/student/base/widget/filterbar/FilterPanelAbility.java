/*
 * Adds nothing to FilterPanel2: opening, closing and closing on a tap around the content all come
 * from it, with the content supplied by the layout.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter panel of the reading abilities.
 */
public class FilterPanelAbility extends FilterPanel2 {

    public FilterPanelAbility(Context context) {
        super(context);
    }

    public FilterPanelAbility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
