/*
 * Connects ClockInActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields, and routes clicks on the five clickable views to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind reverses
 * this by clearing the activity's view fields and the listeners set here, and it may run only
 * once.
 */
package com.ralrato.student.discovery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  private View viewFrontMonth;

  private View viewNextMonth;

  private View viewBack;

  private View viewClockIn;

  private View viewClockInRegular;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the given description names
    // the field or method that needed it.
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_front_month, "field 'ivFrontMonth' and method 'onViewClicked'");
    // castView checks the type and fails with a similar message if the view is not an ImageView.
    target.ivFrontMonth = Utils.castView(view, R.id.iv_front_month, "field 'ivFrontMonth'", ImageView.class);
    // The view is also kept here because unbind must remove its listener later.
    viewFrontMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tv_show_date, "field 'tvShowDate'", TextView.class);
    target.tvContinueDay = Utils.findRequiredViewAsType(source, R.id.tv_continue_day, "field 'tvContinueDay'", TextView.class);
    target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    viewClockIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the rules row have no fields on the activity, so this class holds their
    // only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clock_in_regular, "method 'onViewClicked'");
    viewClockInRegular = view;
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
    ClockInActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCalendar = null;
    target.ivFrontMonth = null;
    target.ivNextMonth = null;
    target.tvShowDate = null;
    target.tvContinueDay = null;
    target.tvAllDay = null;
    target.tvClockIn = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    viewFrontMonth.setOnClickListener(null);
    viewFrontMonth = null;
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewClockIn.setOnClickListener(null);
    viewClockIn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClockInRegular.setOnClickListener(null);
    viewClockInRegular = null;
  }
}
