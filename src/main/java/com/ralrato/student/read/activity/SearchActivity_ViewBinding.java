/*
 * Binds the search screen's seven views from a root view into SearchActivity's fields. Clicks on
 * the cancel, clear-history and change-words views go through debouncing listeners to
 * onViewClicked. The constructor keeps those three views so that unbind can detach their listeners
 * before it clears every bound field. A second unbind throws.
 */
package com.ralrato.student.read.activity;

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
import com.ralrato.student.base.widget.TagGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * This field and the two after it are kept only so that unbind can remove the listeners it set.
   */
  private View cancelView;

  private View clearView;

  private View changeWordsView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mSearchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mSearchEditFrame'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both list views and the tag group are bound without click listeners; the activity sets their
    // item and tag listeners itself in initViews.
    target.listview_search = Utils.findRequiredViewAsType(source, R.id.listview_search, "field 'listview_search'", ListView.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lvSearchHistory, "field 'lvSearchHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagGroup'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.tvChangeWords, "field 'mTvChangeWords' and method 'onViewClicked'");
    target.mTvChangeWords = Utils.castView(view, R.id.tvChangeWords, "field 'mTvChangeWords'", TextView.class);
    changeWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // After the first unbind, target is null, so another call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditFrame = null;
    target.mTvCancle = null;
    target.listview_search = null;
    target.lvSearchHistory = null;
    target.tvClear = null;
    target.mTagGroup = null;
    target.mTvChangeWords = null;

    // Detaches each debouncing listener before dropping the view it was set on.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    changeWordsView.setOnClickListener(null);
    changeWordsView = null;
  }
}
