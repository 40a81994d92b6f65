/*
 * Looks up the study group manager screen's views from a root view and assigns them to the
 * activity's fields, wires the back button to the activity's onClick, and undoes all of it in
 * unbind. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one accepts any root. unbind works only once, because it clears target first and a
 * second call throws.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class StudyGroupManagerActivity_ViewBinding implements Unbinder {
  private StudyGroupManagerActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View ivBackView;

  @UiThread
  public StudyGroupManagerActivity_ViewBinding(StudyGroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyGroupManagerActivity_ViewBinding(final StudyGroupManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change fails at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap on back calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyGroupManagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a second unbind hits the exception above.
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.emptylayout = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
