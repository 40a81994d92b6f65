/*
 * Connects WorkReadListActivity to its layout: it looks up each view by id under the given root
 * and stores it in the activity's fields. Clicks on the back and float-read views are routed to
 * onViewClicked. unbind undoes all of this and may run only once, since a second call finds target
 * null and throws.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class WorkReadListActivity_ViewBinding implements Unbinder {
    private WorkReadListActivity target;

    private View viewIvBack;
    private View viewTvFloatRead;

    @UiThread
    public WorkReadListActivity_ViewBinding(WorkReadListActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkReadListActivity_ViewBinding(final WorkReadListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The listener views are kept so unbind can detach their listeners later.
        viewIvBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run
        // again after the last one, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_float_read, "field 'mTvFloatRead' and method 'onViewClicked'");
        target.mTvFloatRead = Utils.castView(view, R.id.tv_float_read, "field 'mTvFloatRead'", TextView.class);
        viewTvFloatRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkReadListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed so that nothing bound here is still referenced
        // after unbinding.
        target.tv_title = null;
        target.listview = null;
        target.mRefreshLayout = null;
        target.mIvBack = null;
        target.mTvFloatRead = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFloatRead.setOnClickListener(null);
        viewTvFloatRead = null;
    }
}
