/*
 * Connects AlbumSearchActivity's four view fields to views found by id, and routes clicks on the
 * cancel and clear views to its onViewClicked. Those two views are kept so unbind can detach their
 * listeners. unbind then nulls every field and refuses to run a second time.
 */
package com.ralrato.student.read.listenbook.activity;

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

public class AlbumSearchActivity_ViewBinding implements Unbinder {
  private AlbumSearchActivity target;

  private View cancelView;
  private View clearView;

  @UiThread
  public AlbumSearchActivity_ViewBinding(AlbumSearchActivity activity) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout resolve.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AlbumSearchActivity_ViewBinding(final AlbumSearchActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another class, and the description
    // string names the field in that error.
    target.mSearchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mSearchEditFrame'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, even on the
    // other bound view, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lvSearchHistory, "field 'lvSearchHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSearchActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditFrame = null;
    target.mTvCancle = null;
    target.lvSearchHistory = null;
    target.tvClear = null;

    // Listeners are removed so these views stop holding the activity through the anonymous
    // listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
