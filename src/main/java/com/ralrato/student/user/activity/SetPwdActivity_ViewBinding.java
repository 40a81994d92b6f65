/*
 * Binds SetPwdActivity's back icon, password field, eye icon and complete button from a source
 * view. Clicks on the three clickable views go to the activity's single onClick, which tells them
 * apart by view id. Each listener is a DebouncingOnClickListener, which ignores repeat clicks that
 * arrive before it re-enables itself on the main thread. unbind clears the four fields and removes
 * the three listeners, and calling it a second time throws IllegalStateException.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View ivBackView;
    private View ivEyeView;
    private View btCompleteView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // Uses the decor view as the lookup root, so binding must happen after the content view is
        // set; any missing id makes findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.set_pwd_activity_iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.set_pwd_activity_iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password field gets no listener here; the activity attaches its text watcher in
        // initData.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.set_pwd_activity_et_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_pwd_activity_iv_eye, "field 'mIvEye' and method 'onClick'");
        target.mIvEye = Utils.castView(view, R.id.set_pwd_activity_iv_eye, "field 'mIvEye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_pwd_activity_bt_complete, "field 'mBtComplete' and method 'onClick'");
        target.mBtComplete = Utils.castView(view, R.id.set_pwd_activity_bt_complete, "field 'mBtComplete'", Button.class);
        btCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtPwd = null;
        target.mIvEye = null;
        target.mBtComplete = null;

        // The views are held in their own fields so their listeners can still be removed after the
        // target's fields were nulled above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        btCompleteView.setOnClickListener(null);
        btCompleteView = null;
    }
}
