/*
 * Binds the news detail screen's views from a root view into the activity's fields, and sends
 * clicks on four of them to the activity's onViewClicked. The constructor runs every lookup, cast
 * and listener assignment. It also keeps the four clickable views, so that unbind can later detach
 * their listeners. unbind then clears every field it set. Binding must happen after the activity's
 * layout is in place, and unbind works only once per binding.
 */
package com.ralrato.student.read.activity;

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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private NewsDetailActivity target;

  /**
   * This and the other View fields below are kept only so that unbind can remove the click
   * listeners it attached.
   */
  private View backView;

  private View commitCommentView;

  private View commentNumView;

  private View shareView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, or if the view is not a
    // RecyclerView, so a layout change fails here rather than later.
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeated taps; each accepted tap reaches onViewClicked
    // with the tapped view, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment' and method 'onViewClicked'");
    target.mTvCommitComment = Utils.castView(view, R.id.tv_commit_comment, "field 'mTvCommitComment'", TextView.class);
    commitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum' and method 'onViewClicked'");
    target.mTvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    commentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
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
    NewsDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNews = null;
    target.mIvBack = null;
    target.mTvCommitComment = null;
    target.mTvCommentNum = null;
    target.mIvShare = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    commitCommentView.setOnClickListener(null);
    commitCommentView = null;
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
