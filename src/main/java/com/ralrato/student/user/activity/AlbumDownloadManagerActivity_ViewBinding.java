/*
 * Connects AlbumDownloadManagerActivity to its layout using ButterKnife. The constructor looks up
 * eight views by id, stores them in the activity's fields, and gives five of them click listeners
 * that call the activity's handlers. Each clickable view is also kept in a field here so that
 * unbind can detach its listener later. unbind may run only once: afterwards the activity's view
 * fields are null, and a second call throws.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AlbumDownloadManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AlbumDownloadManagerActivity target;

  private View ivBackView;

  private View tvEditView;

  private View tvDownloadStatueView;

  private View tvAllChosenAllView;

  private View tvDeleteView;

  @UiThread
  public AlbumDownloadManagerActivity_ViewBinding(AlbumDownloadManagerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDownloadManagerActivity_ViewBinding(final AlbumDownloadManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class; the quoted text names the field in that error message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once, cast for the field, and kept in ivBackView so that unbind can
    // remove the listener from this same object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_statue, "field 'tvDownloadStatue' and method 'onDownloadControl'");
    target.tvDownloadStatue = Utils.castView(view, R.id.tv_download_statue, "field 'tvDownloadStatue'", TextView.class);
    tvDownloadStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_chosen_all, "field 'tvAllChosenAll' and method 'onChosen'");
    target.tvAllChosenAll = Utils.castView(view, R.id.tv_all_chosen_all, "field 'tvAllChosenAll'", TextView.class);
    tvAllChosenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChosen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onDelete receives the clicked view.
        target.onDelete(v);
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDownloadManagerActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.tvDownloadStatue = null;
    target.tvAllChosenAll = null;
    target.tvDelete = null;
    target.tvBottom = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDownloadStatueView.setOnClickListener(null);
    tvDownloadStatueView = null;
    tvAllChosenAllView.setOnClickListener(null);
    tvAllChosenAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
