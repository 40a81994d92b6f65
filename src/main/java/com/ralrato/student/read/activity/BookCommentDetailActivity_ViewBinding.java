/*
 * Connects BookCommentDetailActivity's fields to views found by id under a root view. The like,
 * comment and back buttons all call onViewClicked(View), which switches on the view id. The back
 * button gets only a listener, because the activity has no field for iv_back. unbind clears the
 * six fields and the three listeners, and it may be called only once.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class BookCommentDetailActivity_ViewBinding implements Unbinder {
  private BookCommentDetailActivity target;

  private View commentView;

  private View likeView;

  private View backView;

  @UiThread
  public BookCommentDetailActivity_ViewBinding(BookCommentDetailActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentDetailActivity_ViewBinding(final BookCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_like is looked up once and used both as the mTvLike field and as a click source. castView
    // checks that the view is a TextView, and the description string names the field in any
    // failure report.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    // Each listener passes the clicked view, so onViewClicked can tell the three buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mEmptylayout, mTvTitle and mRefreshLayout are required, so a layout without these ids fails
    // here instead of leaving a null field.
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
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
    BookCommentDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mEmptylayout = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, so no view keeps pointing at
    // the activity through an anonymous listener.
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
