/*
 * Binds the four view fields of WorkNoticeFragment from its inflated layout and sends clicks on
 * the join-class text to onViewClicked. The constructor looks up each view by id and fails if a
 * view is missing or has the wrong type. unbind clears the fields and the click listener, and it
 * may only be called once.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class WorkNoticeFragment_ViewBinding implements Unbinder {
    private WorkNoticeFragment target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View joinClassView;

    @UiThread
    public WorkNoticeFragment_ViewBinding(final WorkNoticeFragment target, View source) {
        this.target = target;

        View view;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
        target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class, "field 'mLlJoinClass'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_join_class, "field 'mTvJoinClass' and method 'onViewClicked'");
        target.mTvJoinClass = Utils.castView(view, R.id.tv_join_class, "field 'mTvJoinClass'", TextView.class);
        joinClassView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been handled, so a double tap opens the join screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkNoticeFragment target = this.target;
        // target is set to null on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.refreshLayout = null;
        target.mLlJoinClass = null;
        target.mTvJoinClass = null;

        joinClassView.setOnClickListener(null);
        joinClassView = null;
    }
}
