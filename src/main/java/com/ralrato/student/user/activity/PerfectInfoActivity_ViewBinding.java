/*
 * Connects a PerfectInfoActivity to its layout. The constructor looks up seven views by id and
 * stores six of them in the activity's fields. Clicks on six views go to the activity's single
 * onViewClicked handler through debounced listeners. The binder keeps its own reference to each
 * clickable view so that unbind can detach the listeners later. unbind clears the activity's
 * fields and every listener, and a second call throws.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LimitEditText;

/**
 * 类名称:PerfectInfoActivity_ViewBinding
 */

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards marks the binding as already cleared.
     */
    private PerfectInfoActivity target;

    /**
     * Held only so unbind can remove the listener; the fields through backView mirror the six
     * clickable views.
     */
    private View layoutContentView;

    private View cameraView;

    private View sexSelectView;

    private View birthdaySelectView;

    private View actionView;

    private View backView;

    @UiThread
    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string is used
        // in that error message.
        view = Utils.findRequiredView(source, R.id.layout_content, "field 'contentView' and method 'onViewClicked'");
        target.contentView = view;
        layoutContentView = view;
        // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'headIv' and method 'onViewClicked'");
        // castView throws, naming headIv, if the found view is not an ImageView.
        target.headIv = Utils.castView(view, R.id.iv_camera, "field 'headIv'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only, with no click listener, so the binder keeps no separate reference
        // to it.
        target.nameEditTextView = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'nameEditTextView'", LimitEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sex_select, "field 'selectSexTv' and method 'onViewClicked'");
        target.selectSexTv = Utils.castView(view, R.id.tv_sex_select, "field 'selectSexTv'", TextView.class);
        sexSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday_select, "field 'selectBirthdayTv' and method 'onViewClicked'");
        target.selectBirthdayTv = Utils.castView(view, R.id.tv_birthday_select, "field 'selectBirthdayTv'", TextView.class);
        birthdaySelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'actionBtn' and method 'onViewClicked'");
        target.actionBtn = Utils.castView(view, R.id.tv_action, "field 'actionBtn'", TextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button gets a listener but no activity field, so onViewClicked must tell the
        // views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        PerfectInfoActivity target = this.target;
        // A second unbind fails here instead of working on already cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.headIv = null;
        target.nameEditTextView = null;
        target.selectSexTv = null;
        target.selectBirthdayTv = null;
        target.actionBtn = null;

        // Removing each listener drops the views' references to the activity through the anonymous
        // listeners.
        layoutContentView.setOnClickListener(null);
        layoutContentView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        sexSelectView.setOnClickListener(null);
        sexSelectView = null;
        birthdaySelectView.setOnClickListener(null);
        birthdaySelectView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
