/*
 * Binds TaskReceiveListActivity's title text, refresh layout and RecyclerView into its fields, and
 * sends back-icon clicks to onViewClicked. The back icon is bound only for its click, so it is
 * kept here just so unbind can detach its listener; unbind clears the fields and throws on a
 * second call.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class TaskReceiveListActivity_ViewBinding implements Unbinder {
  private TaskReceiveListActivity target;

  private View backView;

  @UiThread
  public TaskReceiveListActivity_ViewBinding(TaskReceiveListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReceiveListActivity_ViewBinding(final TaskReceiveListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws IllegalStateException with this description if the layout lacks
    // iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    TaskReceiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Clearing the listener drops the anonymous class that holds the target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
