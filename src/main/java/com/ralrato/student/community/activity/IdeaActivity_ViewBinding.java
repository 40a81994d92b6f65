/*
 * Binds the views of an IdeaActivity layout to the activity's fields and routes clicks on four of
 * them to the activity's single onViewClicked handler. The constructor finds each view by id under
 * a source view, which is the window's decor view by default, and stores it in the target. It also
 * keeps its own reference to each clickable view so that unbind can detach its listener after the
 * target's fields are cleared. unbind may run only once, and a second call throws.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class IdeaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, so the field also marks whether the
   * bindings have already been cleared.
   */
  private IdeaActivity target;

  /**
   * Held apart from the target's field so the listener can still be removed after unbind nulls
   * that field. The other three view fields work the same way.
   */
  private View viewIvCamera;

  private View viewRlCanBeSee;

  private View viewTvPublish;

  private View viewTvCancle;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing any
    // of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClicked'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    viewIvCamera = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onViewClicked once. All four views share that handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_can_be_see, "field 'rl_can_be_see' and method 'onViewClicked'");
    target.rl_can_be_see = Utils.castView(view, R.id.rl_can_be_see, "field 'rl_can_be_see'", RelativeLayout.class);
    viewRlCanBeSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit text is bound without a listener, so unbind only has to null the field for it.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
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
    IdeaActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of dereferencing views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_camera = null;
    target.rl_can_be_see = null;
    target.mEditText = null;
    target.mTvPublish = null;
    target.mTvCancle = null;

    // Removing the listeners drops the anonymous listener objects, which capture the activity.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewRlCanBeSee.setOnClickListener(null);
    viewRlCanBeSee = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
