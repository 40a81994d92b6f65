/*
 * Binds the fragment's refresh layout and recycler view to views found in the given source view,
 * throwing if either id is missing or has the wrong type. unbind clears both fields and the stored
 * target. A second call throws IllegalStateException because target is already null.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class LemonVoucherPayListFragment_ViewBinding implements Unbinder {
    private LemonVoucherPayListFragment target;

    @UiThread
    public LemonVoucherPayListFragment_ViewBinding(LemonVoucherPayListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LemonVoucherPayListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
