/*
 * Binds the fragment's views and click handlers by resource id. The constructor looks up each
 * required view, stores it on the target, and attaches debounced listeners that call onDelete and
 * onChosen. unbind reverses this by nulling the target's fields and detaching both listeners.
 * unbind may run only once.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class FragmentAlbumDownloadComplete_ViewBinding implements Unbinder {
  private FragmentAlbumDownloadComplete target;

  /**
   * Kept so unbind can detach the click listener from the delete view.
   */
  private View deleteView;

  /**
   * Kept so unbind can detach the select-all listener.
   */
  private View chosenAllView;

  @UiThread
  public FragmentAlbumDownloadComplete_ViewBinding(FragmentAlbumDownloadComplete target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores further taps until the next frame, so a quick double tap
    // calls onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_chosen_all, "field 'tvAllChosenAll' and method 'onChosen'");
    target.tvAllChosenAll = Utils.castView(view, R.id.tv_all_chosen_all, "field 'tvAllChosenAll'", TextView.class);
    chosenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChosen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAlbumDownloadComplete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails the check above with IllegalStateException.
    this.target = null;

    target.recycler = null;
    target.tvBottom = null;
    target.tvDelete = null;
    target.tvAllChosenAll = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    chosenAllView.setOnClickListener(null);
    chosenAllView = null;
  }
}
