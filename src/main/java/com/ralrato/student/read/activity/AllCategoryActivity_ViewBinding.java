/*
 * Connects AllCategoryActivity's fields to views found by id under a root view and sends clicks on
 * the back button to onViewClicked. unbind undoes each step. It may be called only once, because
 * it nulls target and throws IllegalStateException on a second call.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AllCategoryActivity_ViewBinding implements Unbinder {
  private AllCategoryActivity target;

  private View backView;

  @UiThread
  public AllCategoryActivity_ViewBinding(AllCategoryActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCategoryActivity_ViewBinding(final AllCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mGvAllCategory = Utils.findRequiredViewAsType(source, R.id.gv_all_category, "field 'mGvAllCategory'", GridView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_back is looked up once and used both as the mIvBack field and as the click source. The
    // description string names both uses so a missing-view error can report them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvAllCategory = null;
    target.mTvTitle = null;
    target.mIvBack = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which holds
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
