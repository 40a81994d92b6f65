/*
 * Looks up the download list screen's views by id, stores them in XmDownLoadListActivity's fields,
 * and routes the select-all, back and download taps to onChosen, onBack and onDownload; unbind
 * clears those fields and detaches the three listeners. Lookups throw if an id is missing or the
 * view has the wrong type, so layout mismatches surface when the binding is built.
 */
package com.ralrato.student.read.listenbook.activity;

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

public class XmDownLoadListActivity_ViewBinding implements Unbinder {
  private XmDownLoadListActivity target;

  /**
   * The three view fields exist only so unbind can remove their click listeners.
   */
  private View viewTvAllChosen;

  private View viewIvBack;

  private View viewTvDown;

  @UiThread
  public XmDownLoadListActivity_ViewBinding(XmDownLoadListActivity target) {
    // Resolves views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XmDownLoadListActivity_ViewBinding(final XmDownLoadListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_chosen, "field 'mTvSelectAll' and method 'onChosen'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_all_chosen, "field 'mTvSelectAll'", TextView.class);
    viewTvAllChosen = view;
    // Debounced, so clicks arriving before the listener re-arms on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChosen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onDownload'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    viewTvDown = view;
    // onDownload reads selectedIds at click time, so the ids queued are those ticked when the
    // button is pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XmDownLoadListActivity target = this.target;
    // Fails on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectAll = null;
    target.ivBack = null;
    target.tvDown = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.refreshLayout = null;

    // Detaching the listeners releases the anonymous classes' references to the activity.
    viewTvAllChosen.setOnClickListener(null);
    viewTvAllChosen = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDown.setOnClickListener(null);
    viewTvDown = null;
  }
}
