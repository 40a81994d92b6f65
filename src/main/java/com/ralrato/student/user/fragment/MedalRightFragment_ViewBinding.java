/*
 * Binds MedalRightFragment's list and placeholder fields to views from the inflated layout and
 * clears them again on unbind.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MedalRightFragment_ViewBinding implements Unbinder {
  private MedalRightFragment target;

  @UiThread
  public MedalRightFragment_ViewBinding(MedalRightFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws at bind time instead of
    // leaving a null field.
    target.mFragmentRightListview = Utils.findRequiredViewAsType(source, R.id.fragment_right_listview, "field 'mFragmentRightListview'", ListView.class);
    target.mLlGetAllMedal = Utils.findRequiredViewAsType(source, R.id.ll_get_all_medal, "field 'mLlGetAllMedal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalRightFragment target = this.target;
    // The target is nulled on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentRightListview = null;
    target.mLlGetAllMedal = null;
  }
}
