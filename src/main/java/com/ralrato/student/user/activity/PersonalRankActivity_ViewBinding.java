/*
 * Binds PersonalRankActivity's two tab labels, back button and pager to its fields. The two labels
 * and the back button send clicks to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners, and it may run only once, since it nulls target and throws when it finds
 * target already null.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class PersonalRankActivity_ViewBinding implements Unbinder {
  private PersonalRankActivity target;

  /**
   * Clickable views are kept here so their listeners can be removed after the activity's fields
   * are cleared.
   */
  private View viewTvLeft;

  private View viewTvRigt;

  private View viewIvBack;

  @UiThread
  public PersonalRankActivity_ViewBinding(PersonalRankActivity target) {
    // Looks up ids from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRankActivity_ViewBinding(final PersonalRankActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View and then cast to TextView, so a missing id or a wrong element type
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    viewTvLeft = view;
    // Debounced, so rapid repeat taps do not reach onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rigt, "field 'mTvRigt' and method 'onViewClicked'");
    target.mTvRigt = Utils.castView(view, R.id.tv_rigt, "field 'mTvRigt'", TextView.class);
    viewTvRigt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound only as a field and gets no click listener.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRankActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRigt = null;
    target.mIvBack = null;
    target.viewpager = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRigt.setOnClickListener(null);
    viewTvRigt = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
