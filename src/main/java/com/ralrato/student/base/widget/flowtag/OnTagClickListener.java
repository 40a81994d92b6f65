/*
 * Called by FlowTagLayout with the tapped child and its adapter position, in every checked mode.
 */
package com.ralrato.student.base.widget.flowtag;

import android.view.View;

/**
 * Told each tap on a tag.
 */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
