/*
 * Fills the fragment's three view fields from the inflated view with Butter Knife's required-view
 * lookups, and sets them back to null on unbind.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class CourseEvaluationFragment_ViewBinding implements Unbinder {
  private CourseEvaluationFragment target;

  @UiThread
  public CourseEvaluationFragment_ViewBinding(CourseEvaluationFragment target, View source) {
    this.target = target;

    // A lookup fails if the id is missing or the view has the wrong type. The quoted field name
    // goes into that failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.emptyNsl = Utils.findRequiredView(source, R.id.nsl_empty, "field 'emptyNsl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluationFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyNsl = null;
  }
}
