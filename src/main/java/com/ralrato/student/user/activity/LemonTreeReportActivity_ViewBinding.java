/*
 * Connects LemonTreeReportActivity's annotated fields and click handlers to views found under a
 * source view, which is the window's decor view by default. Clicks on tv_action and iv_back both
 * reach onViewClicked through debouncing listeners. unbind clears the fields and listeners again
 * and may run only once.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.webView.LemonWebView;
import com.ralrato.student.base.widget.EmptyLayout;

public class LemonTreeReportActivity_ViewBinding implements Unbinder {
  private LemonTreeReportActivity target;

  /**
   * These view references are kept so unbind can detach their listeners.
   */
  private View actionTvView;
  private View backView;

  @UiThread
  public LemonTreeReportActivity_ViewBinding(LemonTreeReportActivity target) {
    // Uses the activity's decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonTreeReportActivity_ViewBinding(LemonTreeReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing; the AsType variants also throw if the view
    // has the wrong type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LemonWebView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'reportTitle'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    View view;
    // tv_action is both a bound field and a click target, hence the combined description in the
    // error text.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'actionTv' and method 'onViewClicked'");
    target.actionTv = Utils.castView(view, R.id.tv_action, "field 'actionTv'", TextView.class);
    actionTvView = view;
    // The debouncing listener collapses rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.reportEmptyLayout = Utils.findRequiredViewAsType(source, R.id.report_empty_layout, "field 'reportEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LemonTreeReportActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.scrollView = null;
    target.webView = null;
    target.reportTitle = null;
    target.contentTv = null;
    target.actionTv = null;
    target.reportEmptyLayout = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    actionTvView.setOnClickListener(null);
    actionTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
