/*
 * Butter Knife binder for ChefdoeuvreFragment. The constructor looks up each required view in the
 * inflated layout by id and assigns it to the fragment's package-private field. It also routes
 * taps on the join-class text to onViewClicked. unbind reverses this: it nulls every field,
 * detaches the listener, and may be called only once.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.base.widget.ShadowLayout;

public class ChefdoeuvreFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  private ChefdoeuvreFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View view2131755436;

  @UiThread
  public ChefdoeuvreFragment_ViewBinding(final ChefdoeuvreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view has another type, so
    // the layout must contain all seven ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecyclerreComplete = Utils.findRequiredViewAsType(source, R.id.recycler_complete, "field 'mRecyclerreComplete'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.layoutDoing = Utils.findRequiredViewAsType(source, R.id.layout_doing, "field 'layoutDoing'", ShadowLayout.class);
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", ShadowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class, "field 'mLlJoinClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_class, "method 'onViewClicked'");
    view2131755436 = view;
    // The debouncing listener drops a click that closely follows another before it forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChefdoeuvreFragment target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRecyclerreComplete = null;
    target.refreshLayout = null;
    target.layoutDoing = null;
    target.layoutComplete = null;
    target.scrollView = null;
    target.mLlJoinClass = null;

    // Detaching the listener breaks the view's reference to the fragment through the anonymous
    // listener.
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
  }
}
