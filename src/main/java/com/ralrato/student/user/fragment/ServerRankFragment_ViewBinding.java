/*
 * Binds ServerRankFragment's RecyclerView and refresh layout from the given root view, failing if
 * either id is missing or has another type, and nulls both fields on unbind. unbind works once; a
 * second call throws IllegalStateException because target has already been set to null.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ServerRankFragment_ViewBinding implements Unbinder {
  private ServerRankFragment target;

  @UiThread
  public ServerRankFragment_ViewBinding(ServerRankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.server_rank_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
