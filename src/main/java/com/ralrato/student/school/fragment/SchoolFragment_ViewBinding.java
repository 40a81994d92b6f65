/*
 * ButterKnife binding for SchoolFragment. The constructor finds five views in the inflated source,
 * assigns them to the fragment's fields, and gives the three clickable ones listeners that forward
 * to onViewClicked. It also keeps those three views in its own fields, so unbind can still remove
 * their listeners after it has nulled the fragment's fields.
 */
package com.ralrato.student.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  private View viewReadingExercise;

  private View viewReadingClearance;

  private View viewReadingTest;

  @UiThread
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    View view;
  // A view that needs both a field and a click listener is found first and then cast; the message
  // names both for the error thrown if the id is missing.
  view = Utils.findRequiredView(source, R.id.reading_exercise, "field 'mReadingExercise' and method 'onViewClicked'");
  target.mReadingExercise = Utils.castView(view, R.id.reading_exercise, "field 'mReadingExercise'", ImageView.class);
  viewReadingExercise = view;
  // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick.
  view.setOnClickListener( new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  view = Utils.findRequiredView(source, R.id.reading_clearance, "field 'mReadingCclearance' and method 'onViewClicked'");
  target.mReadingCclearance = Utils.castView(view, R.id.reading_clearance, "field 'mReadingCclearance'", ImageView.class);
  viewReadingClearance = view;
  view.setOnClickListener( new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  view = Utils.findRequiredView(source, R.id.reading_test, "field 'reading_test' and method 'onViewClicked'");
  target.reading_test = Utils.castView(view, R.id.reading_test, "field 'reading_test'", ImageView.class);
  viewReadingTest = view;
  view.setOnClickListener( new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadingExercise = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mReadingCclearance = null;
    target.reading_test = null;

    // The listeners are removed through the stored views, because the fragment fields that also
    // held them were nulled just above.
    viewReadingExercise.setOnClickListener(null);
    viewReadingExercise = null;
    viewReadingClearance.setOnClickListener(null);
    viewReadingClearance = null;
    viewReadingTest.setOnClickListener(null);
    viewReadingTest = null;
  }
}
