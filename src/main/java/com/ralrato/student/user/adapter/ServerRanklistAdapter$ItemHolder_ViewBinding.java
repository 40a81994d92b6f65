/*
 * Assigns the rank, head image, name and score views of ServerRanklistAdapter.ItemHolder from the
 * item view by id. findRequiredViewAsType fails on a missing or wrongly typed view and names the
 * field in its message. unbind sets all four fields to null and drops the holder.
 */
package com.ralrato.student.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ServerRanklistAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ServerRanklistAdapter.ItemHolder target;

  @UiThread
  public ServerRanklistAdapter$ItemHolder_ViewBinding(ServerRanklistAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerRanklistAdapter.ItemHolder target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvLeave = null;
  }
}
