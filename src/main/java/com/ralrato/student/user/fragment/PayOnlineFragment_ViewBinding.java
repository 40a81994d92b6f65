/*
 * Fills PayOnlineFragment's eight view fields from the inflated view. The Alipay row, the WeChat
 * row and the pay button are given debouncing click listeners that forward to onViewClicked. Those
 * three views are also kept in fields, so unbind can detach the listeners after clearing the
 * fragment's references.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class PayOnlineFragment_ViewBinding implements Unbinder {
  private PayOnlineFragment target;

  /**
   * Held here, rather than read back from the fragment, because unbind nulls the fragment fields
   * before it removes the listeners.
   */
  private View alipayView;

  private View wechatView;

  private View payView;

  @UiThread
  public PayOnlineFragment_ViewBinding(final PayOnlineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and appears in the exception
    // thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onViewClicked'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    alipayView = view;
    // ButterKnife's debouncing listener drops clicks that come in before the previous click has
    // been released, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weichat, "field 'mRlWeichat' and method 'onViewClicked'");
    target.mRlWeichat = Utils.castView(view, R.id.rl_weichat, "field 'mRlWeichat'", RelativeLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mIvWeichat = Utils.findRequiredViewAsType(source, R.id.iv_weichat, "field 'mIvWeichat'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.tv_need_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_need_to_pay, "field 'tv_need_to_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRechargeRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rule, "field 'mTvRechargeRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnlineFragment target = this.target;
    // Unbinding is allowed once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAlipay = null;
    target.mRlWeichat = null;
    target.mIvAlipay = null;
    target.mIvWeichat = null;
    target.mRecycleview = null;
    target.tv_need_to_pay = null;
    target.tv_pay = null;
    target.mTvRechargeRule = null;

    // Removing the listeners stops the anonymous classes, which capture the fragment, from keeping
    // it reachable through the views.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
