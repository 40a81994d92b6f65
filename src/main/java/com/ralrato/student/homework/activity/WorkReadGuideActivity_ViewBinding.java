/*
 * Binds WorkReadGuideActivity's thirteen view fields and sends taps on the topic, back and action
 * views to onViewClicked; unbind clears every field and listener it set.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class WorkReadGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private WorkReadGuideActivity target;

  /**
   * Views given click handlers are kept here so unbind can remove the handlers after the
   * activity's fields are cleared.
   */
  private View topicView;

  private View backView;

  private View actionView;

  @UiThread
  public WorkReadGuideActivity_ViewBinding(WorkReadGuideActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReadGuideActivity_ViewBinding(final WorkReadGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must contain every one of these ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.guideTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'guideTitleTv'", TextView.class);
    target.guideTv = Utils.findRequiredViewAsType(source, R.id.tv_read_guide, "field 'guideTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.currentProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'currentProgressTv'", TextView.class);
    target.guideContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_guide_content, "field 'guideContentLayout'", LinearLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_info, "field 'userInfoLayout'", ConstraintLayout.class);
    // tv_topic is both a field and a click target, so it is found once, cast for topicTv, and then
    // given the handler.
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'topicTv' and method 'onViewClicked'");
    target.topicTv = Utils.castView(view, R.id.tv_topic, "field 'topicTv'", TextView.class);
    topicView = view;
    // All three handlers forward to the same onViewClicked, which branches on the view id, and the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.testHintTv = Utils.findRequiredViewAsType(source, R.id.tv_test_hint, "field 'testHintTv'", TextView.class);
    target.testPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_test_percent, "field 'testPercentTv'", TextView.class);
    target.testProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_test_progress, "field 'testProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_action has a handler but no field in the activity, so the binding keeps it only in
    // actionView.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    actionView = view;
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
    WorkReadGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws instead of running twice.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTv = null;
    target.guideTitleTv = null;
    target.guideTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.progressBar = null;
    target.currentProgressTv = null;
    target.guideContentLayout = null;
    target.userInfoLayout = null;
    target.topicTv = null;
    target.testHintTv = null;
    target.testPercentTv = null;
    target.testProgressTv = null;

    // Each listener is removed so the views no longer point back to the activity through the
    // anonymous handlers.
    topicView.setOnClickListener(null);
    topicView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
