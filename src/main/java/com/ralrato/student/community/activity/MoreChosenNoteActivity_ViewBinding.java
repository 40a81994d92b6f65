/*
 * Binds the views of MoreChosenNoteActivity's layout onto the activity's fields and sends clicks
 * on four of them to its single onViewClicked(View) method. Those four are the back icon, the add
 * image, the message text and the join-class text. The constructor looks up every view under one
 * root and keeps the clickable ones in its own fields. unbind() later nulls the activity's fields
 * and detaches those listeners, and it may run only once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class MoreChosenNoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private MoreChosenNoteActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View ivBackView;

  private View imageAddView;

  private View tvMessageView;

  private View tvJoinClassView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  @UiThread
  public MoreChosenNoteActivity_ViewBinding(MoreChosenNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChosenNoteActivity_ViewBinding(final MoreChosenNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent. A layout missing any of these ids therefore fails here, not later with a null
    // pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated rapid clicks. It passes the clicked view on, so
    // onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onViewClicked'");
    target.mImageAdd = Utils.castView(view, R.id.image_add, "field 'mImageAdd'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class, "field 'mLlJoinClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_class, "field 'tv_join_class' and method 'onViewClicked'");
    target.tv_join_class = Utils.castView(view, R.id.tv_join_class, "field 'tv_join_class'", TextView.class);
    tvJoinClassView = view;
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
    MoreChosenNoteActivity target = this.target;
    // target is nulled before anything is cleared, so a repeated call throws instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mListview = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.mImageAdd = null;
    target.mTvMessage = null;
    target.mLlJoinClass = null;
    target.tv_join_class = null;

    // Each anonymous listener holds the activity, so the listeners are removed to stop the views
    // from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvJoinClassView.setOnClickListener(null);
    tvJoinClassView = null;
  }
}
