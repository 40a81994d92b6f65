/*
 * Binds the list, refresh layout, join-class banner and join button of WorkAloudFragment, and
 * routes a tap on the join button to onViewClicked. Each view is looked up as required, so a
 * missing id or wrong type fails at bind time. unbind clears the fields and the button's listener
 * and throws if it is called twice.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class WorkAloudFragment_ViewBinding implements Unbinder {
  private WorkAloudFragment target;

  /**
   * Only the clickable view is kept, because unbind has to remove its listener.
   */
  private View joinClassView;

  @UiThread
  public WorkAloudFragment_ViewBinding(final WorkAloudFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class, "field 'mLlJoinClass'", LinearLayout.class);
    // Looked up and cast in two steps because the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_join_class, "field 'mTvJoinClass' and method 'onViewClicked'");
    target.mTvJoinClass = Utils.castView(view, R.id.tv_join_class, "field 'mTvJoinClass'", TextView.class);
    joinClassView = view;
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
    WorkAloudFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mRefreshLayout = null;
    target.mLlJoinClass = null;
    target.mTvJoinClass = null;

    joinClassView.setOnClickListener(null);
    joinClassView = null;
  }
}
