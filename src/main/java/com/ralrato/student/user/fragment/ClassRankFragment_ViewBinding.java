/*
 * Binds and releases ClassRankFragment's RecyclerView for ButterKnife: the constructor finds
 * R.id.class_rank_recycleview in the root view and assigns mRecyclerView, and unbind clears it.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ClassRankFragment_ViewBinding implements Unbinder {
    private ClassRankFragment target;

    @UiThread
    public ClassRankFragment_ViewBinding(ClassRankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no such view, naming mRecyclerView in
        // its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_rank_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassRankFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
