/*
 * Attaches BindStudentAppActivity's six annotated views from the layout to its fields and routes
 * clicks on the back arrow to onViewClicked. Because the back arrow is the only clickable view, it
 * is the only view remembered here for unbind. unbind nulls the activity's fields and must not be
 * called twice.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class BindStudentAppActivity_ViewBinding implements Unbinder {
  private BindStudentAppActivity target;

  private View ivBackView;

  @UiThread
  public BindStudentAppActivity_ViewBinding(BindStudentAppActivity target) {
    // The decor view root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindStudentAppActivity_ViewBinding(final BindStudentAppActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when its id is absent or the view's class does not match, so a
    // missing view is reported here with the quoted field name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeated quick clicks, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvBindStudentCode = Utils.findRequiredViewAsType(source, R.id.iv_bind_student_code, "field 'mIvBindStudentCode'", ImageView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mIvDownParentCode = Utils.findRequiredViewAsType(source, R.id.iv_down_parent_code, "field 'mIvDownParentCode'", ImageView.class);
    target.mPbDownParent = Utils.findRequiredViewAsType(source, R.id.pb_down_parent, "field 'mPbDownParent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStudentAppActivity target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvBindStudentCode = null;
    target.mPb = null;
    target.mIvDownParentCode = null;
    target.mPbDownParent = null;

    // The listener captures the activity, so detaching it lets the activity be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
