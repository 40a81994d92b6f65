/*
 * Connects ExerciseNoticeDetailActivity's fields to views in its layout and sends taps on the back
 * icon and the report link to the activity's onClick. The constructor looks up each required view
 * id under the source view, casts it into the target's field and attaches a debouncing click
 * listener to the two clickable views. unbind clears the fields and detaches the listeners in one
 * call, and a second call throws.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ExerciseNoticeDetailActivity_ViewBinding implements Unbinder {
    private ExerciseNoticeDetailActivity target;

    /**
     * The two clickable views are kept here so unbind can remove the listeners it attached.
     */
    private View backView;
    private View lookCourseReportView;

    @UiThread
    public ExerciseNoticeDetailActivity_ViewBinding(ExerciseNoticeDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseNoticeDetailActivity_ViewBinding(final ExerciseNoticeDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a quick double tap on back finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_course_report, "field 'tvLookCourseReport' and method 'onClick'");
        target.tvLookCourseReport = Utils.castView(view, R.id.tv_look_course_report, "field 'tvLookCourseReport'", TextView.class);
        lookCourseReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseNoticeDetailActivity target = this.target;
        // target is set to null right after this check, which is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvLookCourseReport = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
        lookCourseReportView.setOnClickListener(null);
        lookCourseReportView = null;
    }
}
