/*
 * Binds ReciteResourcesActivity's view fields to views found by id under a source view, and routes
 * clicks on the back icon and the search frame to the activity's onViewClicked through
 * Butterknife's debouncing listener. The one-argument constructor uses the window's decor view as
 * the source. unbind reverses all of it, clearing every bound field and both click listeners, and
 * may run only once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

public class ReciteResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Kept, with the two clickable views below, so unbind can undo the bindings.
   */
  private ReciteResourcesActivity target;

  private View viewIvBack;

  private View viewSearchEditFrame;

  @UiThread
  public ReciteResourcesActivity_ViewBinding(ReciteResourcesActivity target) {
    // The decor view lets any id in the window be found, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciteResourcesActivity_ViewBinding(final ReciteResourcesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fails if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Both click listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit_frame, "field 'mSearchEditFrame' and method 'onViewClicked'");
    target.mSearchEditFrame = Utils.castView(view, R.id.search_edit_frame, "field 'mSearchEditFrame'", TextView.class);
    viewSearchEditFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound as fields only, with no click handlers.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.emptylayout_inner = Utils.findRequiredViewAsType(source, R.id.emptylayout_inner, "field 'emptylayout_inner'", EmptyLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview_right, "field 'expandableListView'", ExpandableListView.class);
    target.mLlHotsearch = Utils.findRequiredViewAsType(source, R.id.ll_hotsearch, "field 'mLlHotsearch'", LinearLayout.class);
    target.mTvTotalKeepBook = Utils.findRequiredViewAsType(source, R.id.tv_total_keep_book, "field 'mTvTotalKeepBook'", TextView.class);
    target.mTvChangeHotword = Utils.findRequiredViewAsType(source, R.id.tv_change_hotword, "field 'mTvChangeHotword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReciteResourcesActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mSearchEditFrame = null;
    target.mListView = null;
    target.emptylayout_inner = null;
    target.expandableListView = null;
    target.mLlHotsearch = null;
    target.mTvTotalKeepBook = null;
    target.mTvChangeHotword = null;

    // Listeners are removed so the views no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchEditFrame.setOnClickListener(null);
    viewSearchEditFrame = null;
  }
}
