/*
 * Binds the activity's layout to its package-visible view fields. Each required view is looked up
 * by id, and the back and submit views get click listeners that call onViewClicked. unbind clears
 * the fields and those listeners, and a second call throws.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ClearanceTestActivity_ViewBinding implements Unbinder {
    private ClearanceTestActivity target;

    /**
     * Kept so that unbind can detach their click listeners.
     */
    private View ivBackView;
    private View tvSubmitExerciseView;

    @UiThread
    public ClearanceTestActivity_ViewBinding(ClearanceTestActivity target) {
        // The window's decor view is used as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClearanceTestActivity_ViewBinding(final ClearanceTestActivity target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view throws, and the description string names the field in the
        // error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.wb_pager_title, "field 'mWebview'", WebView.class);
        target.viewpager_exercise = Utils.findRequiredViewAsType(source, R.id.viewpager_exercise, "field 'viewpager_exercise'", ViewPager.class);
        target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_exercise, "field 'tv_submit_exercise' and method 'onViewClicked'");
        target.tv_submit_exercise = Utils.castView(view, R.id.tv_submit_exercise, "field 'tv_submit_exercise'", TextView.class);
        tvSubmitExerciseView = view;
        // The submit view shares onViewClicked with the back view; the handler switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.tv_last_topic = Utils.findRequiredViewAsType(source, R.id.tv_last_topic, "field 'tv_last_topic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearanceTestActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.mWebview = null;
        target.viewpager_exercise = null;
        target.viewpagertab = null;
        target.tv_submit_exercise = null;
        target.ll_submit = null;
        target.tv_last_topic = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // callbacks.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvSubmitExerciseView.setOnClickListener(null);
        this.tvSubmitExerciseView = null;
    }
}
