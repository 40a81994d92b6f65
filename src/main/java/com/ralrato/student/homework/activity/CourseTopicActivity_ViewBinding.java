/*
 * Looks up CourseTopicActivity's title, refresh layout and list views under a root view and stores
 * them in its fields, and routes back-button clicks to the activity's onClick through a debouncing
 * listener. unbind clears those fields and the listener, and may run only once.
 */
package com.ralrato.student.homework.activity;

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

public class CourseTopicActivity_ViewBinding implements Unbinder {
  private CourseTopicActivity target;

  private View backView;

  @UiThread
  public CourseTopicActivity_ViewBinding(CourseTopicActivity target) {
    // The window's decor view is used as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTopicActivity_ViewBinding(final CourseTopicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This lookup fails if the layout lacks iv_back, and the message names the method the view is
    // bound for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTopicActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
