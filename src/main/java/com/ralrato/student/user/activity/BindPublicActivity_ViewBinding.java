/*
 * Attaches BindPublicActivity's six annotated views from the layout to its fields and routes
 * clicks on the back arrow to onViewClicked. The back arrow is the only view with a listener, so
 * it is the only view kept here for unbind to detach. unbind nulls the activity's fields and may
 * be called only once.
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
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class BindPublicActivity_ViewBinding implements Unbinder {
  private BindPublicActivity target;

  private View ivBackView;

  @UiThread
  public BindPublicActivity_ViewBinding(BindPublicActivity target) {
    // The decor view root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPublicActivity_ViewBinding(final BindPublicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different class. A layout
    // that lacks one of these ids therefore fails here, at bind time.
    target.mIvPublicNum = Utils.findRequiredViewAsType(source, R.id.iv_public_num, "field 'mIvPublicNum'", ImageView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores repeated quick clicks, so one double tap does not trigger onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPublicActivity target = this.target;
    // A null target means unbind has already run; clearing it first makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPublicNum = null;
    target.mPb = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mTitle = null;

    // The anonymous listener captures the activity, so removing it lets the activity be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
