/*
 * Binds FragmentWeekTask's three annotated view fields to views from the inflated layout and
 * clears them again on unbind.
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

public class FragmentWeekTask_ViewBinding implements Unbinder {
  private FragmentWeekTask target;

  @UiThread
  public FragmentWeekTask_ViewBinding(FragmentWeekTask target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, so layout
    // mistakes fail at bind time.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.mRecyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'mRecyclerTask'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWeekTask target = this.target;
    // A second unbind throws, since the target was already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.mRecyclerTask = null;
    target.refreshLayout = null;
  }
}
