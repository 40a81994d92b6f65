/*
 * Binds the four text views of TeachingMaterialsFragment to its fields and sends each view's click
 * to the fragment's single onClick, which tells them apart by view id. The constructor looks up
 * each view as required in the inflated layout, so a missing id or a view that is not a TextView
 * fails at bind time. unbind clears the fields and listeners and may run only once.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class TeachingMaterialsFragment_ViewBinding implements Unbinder {
  private TeachingMaterialsFragment target;

  /**
   * These references are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View guideVideoView;

  private View endVideoView;

  private View courseReportView;

  private View readingActivityView;

  @UiThread
  public TeachingMaterialsFragment_ViewBinding(final TeachingMaterialsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_guide_video, "field 'tvGuideVideo' and method 'onClick'");
    target.tvGuideVideo = Utils.castView(view, R.id.tv_guide_video, "field 'tvGuideVideo'", TextView.class);
    guideVideoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_video, "field 'tvEndVideo' and method 'onClick'");
    target.tvEndVideo = Utils.castView(view, R.id.tv_end_video, "field 'tvEndVideo'", TextView.class);
    endVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_report, "field 'tvCourseReport' and method 'onClick'");
    target.tvCourseReport = Utils.castView(view, R.id.tv_course_report, "field 'tvCourseReport'", TextView.class);
    courseReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reading_activity, "field 'tvReadingActivity' and method 'onClick'");
    target.tvReadingActivity = Utils.castView(view, R.id.tv_reading_activity, "field 'tvReadingActivity'", TextView.class);
    readingActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingMaterialsFragment target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuideVideo = null;
    target.tvEndVideo = null;
    target.tvCourseReport = null;
    target.tvReadingActivity = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    guideVideoView.setOnClickListener(null);
    guideVideoView = null;
    endVideoView.setOnClickListener(null);
    endVideoView = null;
    courseReportView.setOnClickListener(null);
    courseReportView = null;
    readingActivityView.setOnClickListener(null);
    readingActivityView = null;
  }
}
