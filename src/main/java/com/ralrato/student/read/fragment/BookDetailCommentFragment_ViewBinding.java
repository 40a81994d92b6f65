/*
 * Binds BookDetailCommentFragment's four view fields to views in its inflated layout and routes
 * clicks on the push-comment view to onViewClicked. Each id is looked up as required, so a layout
 * that lacks one, or has a view of the wrong type, fails when binding. unbind clears the fields
 * and the click listener and may be called only once.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class BookDetailCommentFragment_ViewBinding implements Unbinder {
  private BookDetailCommentFragment target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View viewStickPushComment;

  @UiThread
  public BookDetailCommentFragment_ViewBinding(final BookDetailCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_stick_push_comment, "field 'tvStickPushComment' and method 'onViewClicked'");
    target.tvStickPushComment = Utils.castView(view, R.id.tv_stick_push_comment, "field 'tvStickPushComment'", TextView.class);
    viewStickPushComment = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCommentStickTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_stick_total, "field 'tvCommentStickTotal'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailCommentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.tvStickPushComment = null;
    target.tvCommentStickTotal = null;
    target.scrollView = null;

    viewStickPushComment.setOnClickListener(null);
    viewStickPushComment = null;
  }
}
