/*
 * Binds ReadingClearanceActivity's @BindView fields and its back-button click to views found under
 * a root, which defaults to the window's decor view. Every lookup is required, so a missing id or
 * a wrong view type fails at bind time and no field is left null. unbind reverses the work and may
 * run only once.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ReadingClearanceActivity_ViewBinding implements Unbinder {
  private ReadingClearanceActivity target;

  private View ivBackView;

  @UiThread
  public ReadingClearanceActivity_ViewBinding(ReadingClearanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingClearanceActivity_ViewBinding(final ReadingClearanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is kept in a field so that unbind can remove its listener. The description
    // names both the field and the method so a lookup error points to both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingClearanceActivity target = this.target;
    // A second unbind throws here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
