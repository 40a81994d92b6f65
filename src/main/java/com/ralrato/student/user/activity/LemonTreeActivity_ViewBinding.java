/*
 * Binds the LemonTreeActivity's view fields to views looked up by ID under a source view, and
 * wires the menu, back and join-class views to the activity's onViewClicked. The constructor does
 * all lookups and listener wiring once, on the UI thread. It keeps the target and the three
 * clickable views so that unbind can later null every bound field and detach every listener. A
 * second unbind throws, because the cleared target marks the bindings as gone.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.webView.LemonWebView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class LemonTreeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the signal that the bindings were already cleared.
   */
  private LemonTreeActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same instance is also stored in
   * target.menuIv.
   */
  private View menuView;

  /**
   * The back and join-class views have no field on the target, so these references are the only
   * way unbind can reach their listeners.
   */
  private View backView;

  private View joinClassView;

  @UiThread
  public LemonTreeActivity_ViewBinding(LemonTreeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonTreeActivity_ViewBinding(final LemonTreeActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // Looked up once as a plain View so the same instance receives both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.image_menu, "field 'menuIv' and method 'onViewClicked'");
    target.menuIv = Utils.castView(view, R.id.image_menu, "field 'menuIv'", ImageView.class);
    menuView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, which must tell the views apart by
        // their IDs.
        target.onViewClicked(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LemonWebView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rankTv'", TextView.class);
    target.rankTipTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_tip, "field 'rankTipTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.addClassLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_class, "field 'addClassLayout'", LinearLayout.class);
    target.rankEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'rankEmptyLayout'", EmptyLayout.class);
    // Bound only for its click; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_class, "method 'onViewClicked'");
    joinClassView = view;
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
    LemonTreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails fast at the check above.
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.menuIv = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.webView = null;
    target.rankTv = null;
    target.rankTipTv = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.addClassLayout = null;
    target.rankEmptyLayout = null;

    // Each anonymous listener captures the activity, so detaching it stops the view hierarchy from
    // holding the activity after unbind.
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    joinClassView.setOnClickListener(null);
    joinClassView = null;
  }
}
