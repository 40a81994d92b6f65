/*
 * Connects PersonalCenterActivity's title, back-button and list fields to views found under a
 * source view. Back-button clicks are routed through a debouncing listener to onViewClicked.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  private View backView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // When no source view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The back view is kept here so unbind can detach its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // target is cleared first, so any later call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mListview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
