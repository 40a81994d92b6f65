/*
 * Binds ClockInRegularActivity's title text and back icon from its layout and makes a debounced
 * back click call onViewClicked. unbind clears both fields and the listener, and throws if called
 * a second time.
 */
package com.ralrato.student.discovery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ClockInRegularActivity_ViewBinding implements Unbinder {
  private ClockInRegularActivity target;

  private View viewBack;

  @UiThread
  public ClockInRegularActivity_ViewBinding(ClockInRegularActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInRegularActivity_ViewBinding(final ClockInRegularActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The back icon is stored both in ivBack and as viewBack, so unbind can remove its click
    // listener after clearing the activity's field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInRegularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
