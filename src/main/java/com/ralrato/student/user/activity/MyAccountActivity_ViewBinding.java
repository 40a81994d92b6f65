/*
 * Connects MyAccountActivity to its layout by looking up each bound view by id from a root view
 * and writing it into the activity's fields. The five clickable views also get debounced listeners
 * that forward to the activity's onClick, and each is kept in a private field. unbind uses those
 * fields to detach the listeners and clears every bound field. A second unbind throws.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View viewConsRechargeRecord;

  private View viewConsMyOrder;

  private View viewIvBack;

  private View viewTvRecharge;

  private View viewLlLemonVoucher;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cons_recharge_record, "field 'consRechargeRecord' and method 'onClick'");
    target.consRechargeRecord = Utils.castView(view, R.id.cons_recharge_record, "field 'consRechargeRecord'", ConstraintLayout.class);
    viewConsRechargeRecord = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which guards against double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_my_order, "field 'consMyOrder' and method 'onClick'");
    target.consMyOrder = Utils.castView(view, R.id.cons_my_order, "field 'consMyOrder'", ConstraintLayout.class);
    viewConsMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_coin has no click handler, so it is typed in one step and no view reference is kept for
    // unbind.
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lemon_voucher, "field 'll_lemon_voucher' and method 'onClick'");
    target.ll_lemon_voucher = Utils.castView(view, R.id.ll_lemon_voucher, "field 'll_lemon_voucher'", ConstraintLayout.class);
    viewLlLemonVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lemonVoucherCountTv = Utils.findRequiredViewAsType(source, R.id.tv_voucher_count, "field 'lemonVoucherCountTv'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.lemonVoucherRedDot = Utils.findRequiredView(source, R.id.lemon_voucher_red_dot, "field 'lemonVoucherRedDot'");
    target.webPublicNum = Utils.findRequiredViewAsType(source, R.id.web_public_num, "field 'webPublicNum'", WebView.class);
    target.consPublicNum = Utils.findRequiredViewAsType(source, R.id.cons_public_num, "field 'consPublicNum'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // The target is nulled right after this check, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consRechargeRecord = null;
    target.consMyOrder = null;
    target.iv_back = null;
    target.tv_recharge = null;
    target.tv_coin = null;
    target.ll_lemon_voucher = null;
    target.lemonVoucherCountTv = null;
    target.lemonVoucherRedDot = null;
    target.webPublicNum = null;
    target.consPublicNum = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewConsRechargeRecord.setOnClickListener(null);
    viewConsRechargeRecord = null;
    viewConsMyOrder.setOnClickListener(null);
    viewConsMyOrder = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewLlLemonVoucher.setOnClickListener(null);
    viewLlLemonVoucher = null;
  }
}
