/*
 * Binds the four view fields of WorkReadFragment from its inflated layout and sends clicks on the
 * join-class text to onViewClicked. The constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. unbind clears the fields and detaches the click listener, and
 * it may only be called once.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class WorkReadFragment_ViewBinding implements Unbinder {
  private WorkReadFragment target;

  /**
   * Held so that unbind can remove the click listener from this view.
   */
  private View joinClassView;

  @UiThread
  public WorkReadFragment_ViewBinding(final WorkReadFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class, "field 'mLlJoinClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_class, "field 'mTvJoinClass' and method 'onViewClicked'");
    target.mTvJoinClass = Utils.castView(view, R.id.tv_join_class, "field 'mTvJoinClass'", TextView.class);
    joinClassView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled.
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
    WorkReadFragment target = this.target;
    // target is set to null on the first call, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mLlJoinClass = null;
    target.mTvJoinClass = null;

    joinClassView.setOnClickListener(null);
    joinClassView = null;
  }
}
