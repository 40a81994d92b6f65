/*
 * Binds a WorkReadTestHandFragment's views with Butter Knife. The constructor looks up the
 * required recyclerView and tv_action views in source and sends clicks on tv_action, through a
 * debouncing listener, to the fragment's onViewClicked. unbind undoes both.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class WorkReadTestHandFragment_ViewBinding implements Unbinder {
    private WorkReadTestHandFragment target;

    private View actionView;

    @UiThread
    public WorkReadTestHandFragment_ViewBinding(final WorkReadTestHandFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing from source, so a layout without
        // these views fails at bind time instead of later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkReadTestHandFragment target = this.target;
        // Bindings can be cleared only once: target is set to null first, so a second call throws
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The anonymous listener captures the fragment, so removing it stops the view from keeping
        // the fragment alive.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
