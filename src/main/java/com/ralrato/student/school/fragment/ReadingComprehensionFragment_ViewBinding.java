/*
 * ButterKnife binding for ReadingComprehensionFragment: the constructor finds the list view and
 * the refresh layout in the inflated source view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package com.ralrato.student.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ReadingComprehensionFragment_ViewBinding implements Unbinder {
  private ReadingComprehensionFragment target;

  @UiThread
  public ReadingComprehensionFragment_ViewBinding(ReadingComprehensionFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingComprehensionFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefreshLayout = null;
  }
}
