/*
 * Binds the bookshelf activity's layout onto its fields and wires four click handlers. The back
 * icon goes to the no-argument onViewClicked(), and the three tab containers go to
 * onViewClicked(View), which switches on the view id. The activity's fields are filled only once
 * the constructor returns. unbind() reverses the constructor by clearing those fields and
 * listeners, and it is allowed once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class PersonalBookSelfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a second call throw.
   */
  private PersonalBookSelfActivity target;

  /**
   * This and the next three fields hold the clickable views only so unbind() can detach their
   * listeners.
   */
  private View ivBackView;

  private View llRecentReadingView;

  private View llCompleteReadingView;

  private View llSameReadingView;

  /**
   * Uses the decor view as root, covering the whole window's view tree.
   */
  @UiThread
  public PersonalBookSelfActivity_ViewBinding(PersonalBookSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalBookSelfActivity_ViewBinding(final PersonalBookSelfActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated rapid taps before calling the back handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Tab containers pass the clicked view on, letting the activity pick the page from its id.
    view = Utils.findRequiredView(source, R.id.ll_recent_reading, "field 'mLlRecentReading' and method 'onViewClicked'");
    target.mLlRecentReading = Utils.castView(view, R.id.ll_recent_reading, "field 'mLlRecentReading'", LinearLayout.class);
    llRecentReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRecentReading = Utils.findRequiredViewAsType(source, R.id.tv_recent_reading, "field 'mTvRecentReading'", TextView.class);
    // The underline views are bound as plain View with no cast, since the activity only changes
    // their visibility.
    target.mRecentReadingLine = Utils.findRequiredView(source, R.id.recent_reading_line, "field 'mRecentReadingLine'");
    target.mTvCompleteReading = Utils.findRequiredViewAsType(source, R.id.tv_complete_reading, "field 'mTvCompleteReading'", TextView.class);
    target.mCompleteReadingLine = Utils.findRequiredView(source, R.id.complete_reading_line, "field 'mCompleteReadingLine'");
    view = Utils.findRequiredView(source, R.id.ll_complete_reading, "field 'mLlCompleteReading' and method 'onViewClicked'");
    target.mLlCompleteReading = Utils.castView(view, R.id.ll_complete_reading, "field 'mLlCompleteReading'", LinearLayout.class);
    llCompleteReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_same_reading, "field 'mLlSameReading' and method 'onViewClicked'");
    target.mLlSameReading = Utils.castView(view, R.id.ll_same_reading, "field 'mLlSameReading'", LinearLayout.class);
    llSameReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSameReading = Utils.findRequiredViewAsType(source, R.id.tv_same_reading, "field 'mTvSameReading'", TextView.class);
    target.mSameReadingLine = Utils.findRequiredView(source, R.id.same_reading_line, "field 'mSameReadingLine'");
    // The pager must be bound here because the activity sets its adapter and page listener on it
    // in initViews.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalBookSelfActivity target = this.target;
    // Throws if the bindings are already cleared. target is nulled before anything else, so this
    // check catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mLlRecentReading = null;
    target.mTvRecentReading = null;
    target.mRecentReadingLine = null;
    target.mTvCompleteReading = null;
    target.mCompleteReadingLine = null;
    target.mLlCompleteReading = null;
    target.mLlSameReading = null;
    target.mTvSameReading = null;
    target.mSameReadingLine = null;
    target.mViewpager = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRecentReadingView.setOnClickListener(null);
    llRecentReadingView = null;
    llCompleteReadingView.setOnClickListener(null);
    llCompleteReadingView = null;
    llSameReadingView.setOnClickListener(null);
    llSameReadingView = null;
  }
}
