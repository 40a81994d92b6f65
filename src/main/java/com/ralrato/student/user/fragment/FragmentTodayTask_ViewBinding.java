/*
 * Connects FragmentTodayTask's three view fields to views in its layout and releases them. The
 * constructor finds each id in source and casts it, failing on a missing or mistyped view; unbind
 * clears the fields and drops the target.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class FragmentTodayTask_ViewBinding implements Unbinder {
  private FragmentTodayTask target;

  @UiThread
  public FragmentTodayTask_ViewBinding(FragmentTodayTask target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.mRecyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'mRecyclerTask'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTodayTask target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.mRecyclerTask = null;
    target.refreshLayout = null;
  }
}
