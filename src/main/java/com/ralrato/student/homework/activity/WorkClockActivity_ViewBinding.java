/*
 * Binds WorkClockActivity's title, book name, chapter list and action views, sends taps on the
 * action and back views to onViewClicked, and reverses all of it in unbind.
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

public class WorkClockActivity_ViewBinding implements Unbinder {
  private WorkClockActivity target;

  private View actionView;

  private View backView;

  @UiThread
  public WorkClockActivity_ViewBinding(WorkClockActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkClockActivity_ViewBinding(final WorkClockActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The action view is both stored in actionTv and given a click handler; castView throws if it
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'actionTv' and method 'onViewClicked'");
    target.actionTv = Utils.castView(view, R.id.tv_action, "field 'actionTv'", TextView.class);
    actionView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on the action view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    WorkClockActivity target = this.target;
    // Throws if already unbound; target is cleared first so the binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bookNameTv = null;
    target.recyclerView = null;
    target.actionTv = null;

    // Both kept views lose their listeners so they stop referencing the activity, and the view
    // fields are nulled so the binding lets go of them.
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
