/*
 * Connects ReadTestActivity's annotated fields to the views in its layout and sends clicks on the
 * back icon to onViewClicked through a debouncing listener. The one-argument constructor binds
 * against the window's decor view. unbind nulls every bound field and removes the click listener,
 * and it may run only once.
 */
package com.ralrato.student.school.activity;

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
import com.ralrato.student.base.widget.EmptyLayout;

public class ReadTestActivity_ViewBinding implements Unbinder {
  private ReadTestActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public ReadTestActivity_ViewBinding(ReadTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTestActivity_ViewBinding(final ReadTestActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing from source; the description string names what
    // was being bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTestActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.emptylayout = null;
    target.tvEdit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
