/*
 * Binds the question title TextView and the option RecyclerView of WorkReadTestFragment by id,
 * failing if either view is missing or has the wrong type. unbind clears both fields.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class WorkReadTestFragment_ViewBinding implements Unbinder {
  private WorkReadTestFragment target;

  @UiThread
  public WorkReadTestFragment_ViewBinding(WorkReadTestFragment target, View source) {
    this.target = target;

    target.questionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'questionTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReadTestFragment target = this.target;
    // target is set to null on the first call, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitleTv = null;
    target.recyclerView = null;
  }
}
