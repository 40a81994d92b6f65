/*
 * Butter Knife view binding for the recitation resource search screen. The constructor finds five
 * views under the given root and assigns them to the activity's fields. It also sends clicks on
 * the cancel and clear views to onViewClicked through debouncing listeners. unbind reverses all of
 * this once and throws if it is called a second time.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ReciteResourcesSearchActivity_ViewBinding implements Unbinder {
  private ReciteResourcesSearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View cancelView;

  private View clearView;

  @UiThread
  public ReciteResourcesSearchActivity_ViewBinding(ReciteResourcesSearchActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciteResourcesSearchActivity_ViewBinding(final ReciteResourcesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has the wrong type.
    target.searchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'searchEditFrame'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lvSearchHistory, "field 'lvSearchHistory'", ListView.class);
    target.listview_search = Utils.findRequiredViewAsType(source, R.id.listview_search, "field 'listview_search'", ListView.class);
    // The clear view goes through the same path as cancel, and the activity tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReciteResourcesSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditFrame = null;
    target.tvCancle = null;
    target.lvSearchHistory = null;
    target.listview_search = null;
    target.tvClear = null;

    // Detaching the listeners stops them from calling into the activity after the fields are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
