/*
 * Binds LemonTreeLogActivity's title, refresh layout and recycler view fields to views found by
 * ID, and wires the back view's clicks to onViewClicked. The constructor runs once on the UI
 * thread, after the content view exists. unbind nulls those fields and detaches the listener. A
 * second unbind throws.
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

public class LemonTreeLogActivity_ViewBinding implements Unbinder {
  private LemonTreeLogActivity target;

  /**
   * The back view has no field on the activity, so this reference is what lets unbind remove its
   * listener.
   */
  private View backView;

  @UiThread
  public LemonTreeLogActivity_ViewBinding(LemonTreeLogActivity target) {
    // Searches the whole window through the decor view, so each required ID must already be
    // present there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonTreeLogActivity_ViewBinding(final LemonTreeLogActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    LemonTreeLogActivity target = this.target;
    // Guards against a second unbind; the target is nulled first so that repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removes the listener that captures the activity, so the view no longer keeps the activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
