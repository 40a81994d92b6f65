/*
 * Attaches the views of the downloaded-tracks screen to the activity's fields and sends clicks on
 * edit, select-all, delete and back to their handler methods. Each clickable view is kept in a
 * field so that unbind can remove its listener. unbind may run only once.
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

/**
 * description: 下载详情列表界面的binding
 */
public class DownloadedDetailListActivity_ViewBinding implements Unbinder {
  private DownloadedDetailListActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can detach their listeners
   * after the activity's own fields are cleared.
   */
  private View editView;

  private View chosenView;

  private View deleteView;

  private View backView;

  @UiThread
  public DownloadedDetailListActivity_ViewBinding(DownloadedDetailListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedDetailListActivity_ViewBinding(final DownloadedDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // A single lookup serves both the tvEdit field and the onEdit click handler; castView then
    // checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_statue, "field 'tvDownloadStatue' and method 'onChosen'");
    target.tvDownloadStatue = Utils.castView(view, R.id.tv_download_statue, "field 'tvDownloadStatue'", TextView.class);
    chosenView = view;
    // The debouncing listener drops a tap that follows another tap too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onChosen takes no parameter, so the clicked view is not passed on.
        target.onChosen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedDetailListActivity target = this.target;
    // target is set to null just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.tvBottom = null;
    target.tvDownloadStatue = null;
    target.tvDelete = null;
    target.ivBack = null;

    // The stored views stay attached to the layout, so their listeners are removed explicitly.
    editView.setOnClickListener(null);
    editView = null;
    chosenView.setOnClickListener(null);
    chosenView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
