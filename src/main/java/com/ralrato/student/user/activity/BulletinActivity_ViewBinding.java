/*
 * Connects BulletinActivity's title, back icon, refresh layout, list and read-message views to its
 * fields, and sends clicks on the title, back icon and read-message text to its onViewClicked. The
 * constructor looks up every view, and unbind later undoes each assignment and listener it made.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class BulletinActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private BulletinActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View titleView;
    private View backView;
    private View redMessageView;

    @UiThread
    public BulletinActivity_ViewBinding(BulletinActivity target) {
        // Uses the window's decor view as the search root, so all lookups cover the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BulletinActivity_ViewBinding(final BulletinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with this text naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        titleView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession. All three
        // click listeners call the same onViewClicked, which gets the tapped view to tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_message, "field 'redMessageTv' and method 'onViewClicked'");
        target.redMessageTv = Utils.castView(view, R.id.tv_read_message, "field 'redMessageTv'", TextView.class);
        redMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BulletinActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mIvBack = null;
        target.redMessageTv = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        titleView.setOnClickListener(null);
        titleView = null;
        backView.setOnClickListener(null);
        backView = null;
        redMessageView.setOnClickListener(null);
        redMessageView = null;

    }
}
