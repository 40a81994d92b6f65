/*
 * Binds LemonVoucherPayActivity's title, tab strip and pager fields to views found in the given
 * source view. It also wires the back icon to target.back() through a debouncing click listener.
 * The one-argument constructor uses the window's decor view as the source. unbind clears every
 * field it set and the click listener, and works only once.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LemonVoucherPayActivity_ViewBinding implements Unbinder {
    private LemonVoucherPayActivity target;

    private View backView;

    @UiThread
    public LemonVoucherPayActivity_ViewBinding(LemonVoucherPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LemonVoucherPayActivity_ViewBinding(LemonVoucherPayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all of these ids.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LemonVoucherPayActivity target = this.target;
        // Nulling target first makes a second unbind fail with this exception instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mViewpagertab = null;
        target.mViewpager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
