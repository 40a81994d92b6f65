/*
 * Connects LemonVoucherActivity to its layout. The title text, the tab strip and the ViewPager are
 * looked up, and a click on the back icon is routed to back(). unbind clears these references and
 * the click listener. A missing required view makes the lookup throw with a message naming the
 * field or method.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LemonVoucherActivity_ViewBinding implements Unbinder {
  private LemonVoucherActivity target;

  private View ivBackView;

  @UiThread
  public LemonVoucherActivity_ViewBinding(LemonVoucherActivity target) {
    // The search root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonVoucherActivity_ViewBinding(final LemonVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // Repeated taps arriving while one is being handled are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LemonVoucherActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewpagertab = null;
    target.mViewpager = null;

    // Removing the listener lets the back icon no longer hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
