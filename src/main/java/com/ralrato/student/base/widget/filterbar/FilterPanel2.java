/*
 * Opens and closes by visibility alone; show and hide change nothing else, so the panel's content
 * and any choices made in it survive a close.
 */
package com.ralrato.student.base.widget.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A drop-down filter panel under a FilterBar: show() opens it, hide() closes it; a tap on the dim
 * area around its content closes it too.
 */
public class FilterPanel2 extends FrameLayout {

    public FilterPanel2(Context context) {
        this(context, null);
    }

    public FilterPanel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only clicks on the panel itself land here; a child that handles its own clicks keeps
        // them, so taps on the content do not close the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the closed panel takes no space and gets no touches.
        setVisibility(GONE);
    }
}
