/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up each annotated view
 * under a root view, assigns it to the activity's field and routes the four clickable views to
 * onViewClicked; unbind reverses all of this. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a layout missing any of these ids
 * fails at binding time rather than later through a null field.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a second call.
     */
    private ModifyPasswordActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners after the activity fields are
     * nulled.
     */
    private View backView;
    private View contentView;
    private View getCodeView;
    private View submitView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'phoneNumberEt'", TextInputEditText.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'smsCodeEt'", TextInputEditText.class);
        // This view is both a bound field and a click target, so it is found once and then cast,
        // rather than looked up with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'sendSmsCodeTv' and method 'onViewClicked'");
        target.sendSmsCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'sendSmsCodeTv'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener forwards to doClick but drops clicks that arrive too soon
        // after another, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'newPasswordEt'", TextInputEditText.class);
        target.newPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'newPasswordAgainEt'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'actionBtn' and method 'onViewClicked'");
        target.actionBtn = Utils.castView(view, R.id.btn_submit, "field 'actionBtn'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon and the content area are click targets only and have no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_content, "method 'onViewClicked'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that touches these fields sees null, which is why the activity
        // checks sendSmsCodeTv and actionBtn before using them.
        target.titleTv = null;
        target.phoneNumberEt = null;
        target.smsCodeEt = null;
        target.sendSmsCodeTv = null;
        target.newPasswordEt = null;
        target.newPasswordAgainEt = null;
        target.actionBtn = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
