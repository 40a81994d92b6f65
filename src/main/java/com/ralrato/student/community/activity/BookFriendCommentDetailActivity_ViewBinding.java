/*
 * Binds BookFriendCommentDetailActivity's title, back button, list, like and comment views by id,
 * and routes clicks on back, like and comment through debounced listeners to onViewClicked. unbind
 * clears the fields and listeners and may be called once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class BookFriendCommentDetailActivity_ViewBinding implements Unbinder {
  private BookFriendCommentDetailActivity target;

  private View backView;
  private View likeView;
  private View commentView;

  @UiThread
  public BookFriendCommentDetailActivity_ViewBinding(BookFriendCommentDetailActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookFriendCommentDetailActivity_ViewBinding(final BookFriendCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or has the wrong type; the text passed
    // in names the field for that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFriendCommentDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.recyclerView = null;
    target.mTvLike = null;
    target.mTvComment = null;

    // Listeners are removed before the view references are dropped, so no view keeps a reference
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
