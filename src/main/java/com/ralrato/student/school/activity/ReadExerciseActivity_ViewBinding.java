/*
 * Binds ReadExerciseActivity's annotated fields to views found by id and routes back-arrow clicks
 * to its no-argument onViewClicked. unbind clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

public class ReadExerciseActivity_ViewBinding implements Unbinder {
  private ReadExerciseActivity target;

  /**
   * Held so unbind can still remove the listener after the activity's ivBack field has been
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public ReadExerciseActivity_ViewBinding(ReadExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadExerciseActivity_ViewBinding(final ReadExerciseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks the id or
    // the view has a different type.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a click arriving before the previous one has been processed on the main loop
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadExerciseActivity target = this.target;
    // Because target is nulled below, any later unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.emptylayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
