/*
 * Connects MyAudioActivity to its layout. The constructor finds the two tabs, the back icon and
 * the pager under a root view, stores them in the activity's fields and sends clicks on the first
 * three to onViewClicked. unbind clears those fields and detaches the listeners. The one-argument
 * constructor binds against the activity window's decor view.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MyAudioActivity_ViewBinding implements Unbinder {
    private MyAudioActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View leftView;
    private View rightView;
    private View backView;

    @UiThread
    public MyAudioActivity_ViewBinding(MyAudioActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAudioActivity_ViewBinding(final MyAudioActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, cast to its field type and given a debouncing
        // listener that forwards clicks to the activity.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
        target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rigt, "field 'mTvRigt' and method 'onViewClicked'");
        target.mTvRigt = Utils.castView(view, R.id.tv_rigt, "field 'mTvRigt'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager is bound as a field only, with no click handling.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAudioActivity target = this.target;
        // Throws on a second call, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeft = null;
        target.mTvRigt = null;
        target.mIvBack = null;
        target.viewpager = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
