/*
 * Binds the views of an exercise screen layout to fields of ExerciseActivity and wires six of them
 * to the activity's single onViewClicked(View) handler. The constructor looks up every view by id
 * and casts it to the field's declared type. It also keeps its own reference to each clickable
 * view, so that unbind can later detach their listeners. unbind clears the activity's fields and
 * those listeners and may run only once per binding; until then the binding holds a reference to
 * the activity.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach the clicked views after
   * it has nulled those fields.
   */
  private View ivBackView;

  private View tvChallengeView;

  private View tvCloseView;

  private View tvChallengeRecordView;

  private View tvChallengeAgainView;

  private View tvSubmitExerciseView;

  @UiThread
  public ExerciseActivity_ViewBinding(ExerciseActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout; the content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, so a layout lacking any of these ids cannot be
    // bound at all.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views are first found untyped because the same view is both cast into the activity
    // field and given a listener, then stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // its pass through the main loop; every clickable view here forwards itself, so onViewClicked
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mViewpager_exercise = Utils.findRequiredViewAsType(source, R.id.viewpager_exercise, "field 'mViewpager_exercise'", ViewPager.class);
    target.mTvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_wordNum, "field 'mTvWordNum'", TextView.class);
    target.mTvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'mTvReadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_challenge, "field 'tv_challenge' and method 'onViewClicked'");
    target.tv_challenge = Utils.castView(view, R.id.tv_challenge, "field 'tv_challenge'", TextView.class);
    tvChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlChallengeRecord = Utils.findRequiredViewAsType(source, R.id.rl_challenge_record, "field 'mRlChallengeRecord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_challenge_record, "field 'mTvChallengeRecord' and method 'onViewClicked'");
    target.mTvChallengeRecord = Utils.castView(view, R.id.tv_challenge_record, "field 'mTvChallengeRecord'", TextView.class);
    tvChallengeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_challenge_again, "field 'mTvChallengeAgain' and method 'onViewClicked'");
    target.mTvChallengeAgain = Utils.castView(view, R.id.tv_challenge_again, "field 'mTvChallengeAgain'", TextView.class);
    tvChallengeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_exercise, "field 'tv_submit_exercise' and method 'onViewClicked'");
    target.tv_submit_exercise = Utils.castView(view, R.id.tv_submit_exercise, "field 'tv_submit_exercise'", TextView.class);
    tvSubmitExerciseView = view;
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
    ExerciseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity from this point on.
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mWebview = null;
    target.mViewpager_exercise = null;
    target.mTvWordNum = null;
    target.mTvReadTime = null;
    target.tv_challenge = null;
    target.tv_close = null;
    target.mRlChallengeRecord = null;
    target.mTvChallengeRecord = null;
    target.mTvChallengeAgain = null;
    target.mViewpagertab = null;
    target.tv_submit_exercise = null;

    // Listeners are removed because each anonymous listener captures the activity, and a view that
    // outlived the unbind would otherwise keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChallengeView.setOnClickListener(null);
    tvChallengeView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvChallengeRecordView.setOnClickListener(null);
    tvChallengeRecordView = null;
    tvChallengeAgainView.setOnClickListener(null);
    tvChallengeAgainView = null;
    tvSubmitExerciseView.setOnClickListener(null);
    tvSubmitExerciseView = null;
  }
}
