/*
 * Binds RechargeExchangeFragment's code field, confirm button and clear icon from the given root
 * view, and routes clicks on the last two to onViewClicked through debouncing listeners. The
 * constructor fails through findRequiredView or castView when an id is missing or its view has
 * another type. unbind clears the fragment's fields and both listeners and can run once; setting
 * target to null marks it as done.
 */
package com.ralrato.student.user.fragment;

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

public class RechargeExchangeFragment_ViewBinding implements Unbinder {
  private RechargeExchangeFragment target;

  /**
   * Kept alongside target so unbind can detach the click listener set in the constructor.
   */
  private View viewConfirmRecharge;

  private View viewCodeDel;

  @UiThread
  public RechargeExchangeFragment_ViewBinding(final RechargeExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_recharge, "field 'btConfirmRecharge' and method 'onViewClicked'");
    target.btConfirmRecharge = Utils.castView(view, R.id.bt_confirm_recharge, "field 'btConfirmRecharge'", Button.class);
    viewConfirmRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_del, "field 'codeDelIv' and method 'onViewClicked'");
    target.codeDelIv = Utils.castView(view, R.id.iv_code_del, "field 'codeDelIv'", ImageView.class);
    viewCodeDel = view;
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
    RechargeExchangeFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.btConfirmRecharge = null;
    target.codeDelIv = null;

    viewConfirmRecharge.setOnClickListener(null);
    viewConfirmRecharge = null;
    viewCodeDel.setOnClickListener(null);
    viewCodeDel = null;
  }
}
