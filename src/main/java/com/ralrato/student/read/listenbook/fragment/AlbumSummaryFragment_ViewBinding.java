/*
 * Wires the fragment's intro TextView. The constructor finds the view by id in the given root and
 * stores the fragment; unbind clears both references.
 */
package com.ralrato.student.read.listenbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AlbumSummaryFragment_ViewBinding implements Unbinder {
    private AlbumSummaryFragment target;

    @UiThread
    public AlbumSummaryFragment_ViewBinding(AlbumSummaryFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a TextView.
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumSummaryFragment target = this.target;
        // Clearing target first makes a second unbind throw, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIntro = null;
    }
}
