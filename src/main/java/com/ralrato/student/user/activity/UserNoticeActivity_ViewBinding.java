/*
 * Binds the title TextView and WebView into UserNoticeActivity from a root view. It attaches a
 * debounced click listener on the back icon that forwards to onViewClicked, keeping that view so
 * unbind can detach it. unbind clears both fields and the listener, and throws if called a second
 * time.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class UserNoticeActivity_ViewBinding implements Unbinder {
  private UserNoticeActivity target;

  private View viewIvBack;

  @UiThread
  public UserNoticeActivity_ViewBinding(UserNoticeActivity target) {
    // Binds from the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNoticeActivity_ViewBinding(final UserNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // iv_back has no field in the activity, so the view is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    UserNoticeActivity target = this.target;
    // Clearing target here makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.webView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
