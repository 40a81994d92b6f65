/*
 * Binds RechargeActivity's title, back button, edit label, pager and two tab labels to its fields.
 * The back button, edit label and both tab labels send clicks to the activity's onViewClicked
 * through debouncing listeners. unbind clears those fields and removes the four listeners, and a
 * second call throws because target is already null.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private RechargeActivity target;

  /**
   * These views are held separately so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewTvLeft;

  private View viewTvRigt;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Lookups start at the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound only as a field. findRequiredViewAsType throws if the id is missing or
    // the element is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit label is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    // Debouncing keeps a quick double tap from opening the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound as a field only, with no click handling.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both tab labels share onViewClicked, which tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_rigt, "field 'tvRigt' and method 'onViewClicked'");
    target.tvRigt = Utils.castView(view, R.id.tv_rigt, "field 'tvRigt'", TextView.class);
    viewTvRigt = view;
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
    RechargeActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mViewpager = null;
    target.tvLeft = null;
    target.tvRigt = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRigt.setOnClickListener(null);
    viewTvRigt = null;
  }
}
