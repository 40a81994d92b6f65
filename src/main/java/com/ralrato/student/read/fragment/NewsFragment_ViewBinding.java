/*
 * Binds the news fragment's recycler view, refresh layout and empty layout from the inflated root
 * and releases them on unbind. No click listeners are attached, so unbind only nulls the three
 * fields.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Each lookup throws if its id is missing from source or holds another view type, so all three
   * fields are non-null once the constructor returns.
   */
  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind runs once for each binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvNews = null;
    target.mRefreshLayout = null;
    target.mEmptylayout = null;
  }
}
