/*
 * Connects FragmentNoviceTask's three view fields to views in its layout and releases them. The
 * constructor looks up each id in source and casts the view, failing if it is missing or of
 * another type; unbind nulls the fields and the stored target.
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

public class FragmentNoviceTask_ViewBinding implements Unbinder {
  private FragmentNoviceTask target;

  @UiThread
  public FragmentNoviceTask_ViewBinding(FragmentNoviceTask target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.mRecyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'mRecyclerTask'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNoviceTask target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.mRecyclerTask = null;
    target.refreshLayout = null;
  }
}
