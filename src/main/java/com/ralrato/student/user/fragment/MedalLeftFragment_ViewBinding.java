/*
 * Binds MedalLeftFragment's list and placeholder fields to views from the inflated layout and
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

public class MedalLeftFragment_ViewBinding implements Unbinder {
  private MedalLeftFragment target;

  @UiThread
  public MedalLeftFragment_ViewBinding(MedalLeftFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the type does not match, so the fragment
    // never runs with these fields unset.
    target.mFragmentLeftListview = Utils.findRequiredViewAsType(source, R.id.fragment_left_listview, "field 'mFragmentLeftListview'", ListView.class);
    target.mLlNoMedal = Utils.findRequiredViewAsType(source, R.id.ll_no_medal, "field 'mLlNoMedal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalLeftFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentLeftListview = null;
    target.mLlNoMedal = null;
  }
}
