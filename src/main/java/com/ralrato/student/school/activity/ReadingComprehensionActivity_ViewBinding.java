/*
 * Binds ReadingComprehensionActivity's title bar, tab strip, ViewPager, grade list and empty
 * layout to views under a root, which defaults to the window's decor view. It also wires the back
 * button to onViewClicked. Every lookup is required, so a missing id or a mismatched view type
 * throws while binding. unbind clears all bound fields and the stored click listener, and it may
 * run only once.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ReadingComprehensionActivity_ViewBinding implements Unbinder {
  private ReadingComprehensionActivity target;

  private View ivBackView;

  @UiThread
  public ReadingComprehensionActivity_ViewBinding(ReadingComprehensionActivity target) {
    // The decor view is used as the root so that any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingComprehensionActivity_ViewBinding(final ReadingComprehensionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the id is absent or the
    // view has another type.
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Lookup and cast are separate calls because the same view also gets a click listener and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeated taps that arrive in quick succession, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound the same way. The first id that is missing stops the binding
    // with an exception.
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImageShare'", ImageView.class);
    target.mImageShopping = Utils.findRequiredViewAsType(source, R.id.image_shopping, "field 'mImageShopping'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.listviewLeft = Utils.findRequiredViewAsType(source, R.id.listview_left, "field 'listviewLeft'", ListView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingComprehensionActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the view tree.
    target.mViewpagertab = null;
    target.mViewpager = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mImageShare = null;
    target.mImageShopping = null;
    target.mTitle = null;
    target.imageSearch = null;
    target.imageAdd = null;
    target.listviewLeft = null;
    target.emptylayout = null;

    // The listener is removed from the stored view, so the view no longer refers to the listener,
    // which captured the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
