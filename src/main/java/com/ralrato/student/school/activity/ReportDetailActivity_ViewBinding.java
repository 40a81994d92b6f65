/*
 * Binds ReportDetailActivity's web view, title, back button and empty layout to views under a
 * root, which defaults to the window's decor view. It also wires the back button to onViewClicked.
 * Every lookup is required and fails at bind time for a missing id or a wrong view type. unbind
 * sets the fields to null and removes the click listener, and it may run only once.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  private View ivBackView;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // The decor view is used as the root so that any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field must be a BridgeWebView; a plain WebView at this id fails the type check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops rapid repeat taps, so onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's web callbacks check webView for null, so callbacks that arrive after this
    // point do nothing.
    target.webView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.emptylayout = null;

    // The listener captured the activity, so removing it lets the view drop that reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
