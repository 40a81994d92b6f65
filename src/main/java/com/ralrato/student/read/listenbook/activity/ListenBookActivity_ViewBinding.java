/*
 * Binds ListenBookActivity's views from a root view. It fills seven view fields by id and attaches
 * a debouncing click listener to the back button that calls onViewClicked. unbind nulls those
 * fields, detaches the back listener and throws if called a second time.
 */
package com.ralrato.student.read.listenbook.activity;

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
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ListenBookActivity_ViewBinding implements Unbinder {
  private ListenBookActivity target;

  /**
   * Held only so that unbind can remove the listener attached to it.
   */
  private View viewIvBack;

  @UiThread
  public ListenBookActivity_ViewBinding(ListenBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBookActivity_ViewBinding(final ListenBookActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back view is looked up once and serves as both the mIvBack field, cast to ImageView, and
    // the click target. The description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mImageSearch'", ImageView.class);
    target.mListviewListenBook = Utils.findRequiredViewAsType(source, R.id.rv_listen_book, "field 'mListviewListenBook'", RecyclerView.class);
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mImageSearch = null;
    target.mListviewListenBook = null;
    target.mEmptylayout = null;
    target.mRvTop = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
