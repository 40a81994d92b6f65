/*
 * ButterKnife binding for UserBookSelfFragment: the constructor finds R.id.gridview in the view as
 * a required GridView and stores it in mGridview, and unbind clears it.
 */
package com.ralrato.student.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class UserBookSelfFragment_ViewBinding implements Unbinder {
  private UserBookSelfFragment target;

  @UiThread
  public UserBookSelfFragment_ViewBinding(UserBookSelfFragment target, View source) {
    this.target = target;

    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBookSelfFragment target = this.target;
    // A second unbind throws, since the first set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
  }
}
