/*
 * Binds the back ImageView, TabLayout and ViewPager fields of MyMedalActivity from the activity's
 * decor view, and routes back-arrow clicks to target.onClick through a debouncing listener. unbind
 * reverses this by clearing the fields and the click listener. It works only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MyMedalActivity_ViewBinding implements Unbinder {
  private MyMedalActivity target;

  private View viewIvBack;

  @UiThread
  public MyMedalActivity_ViewBinding(MyMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMedalActivity_ViewBinding(final MyMedalActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is kept in its own field so unbind can still detach the listener after
    // target.mIvBack has been cleared.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTabs = null;
    target.mVpView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
