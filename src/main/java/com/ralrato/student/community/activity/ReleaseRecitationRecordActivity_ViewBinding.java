/*
 * Butter Knife view binding for the publish screen. The constructor assigns four views found under
 * the given root to the activity's fields. It sends clicks on the cancel and publish views to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and throws if
 * it is called after bindings are already cleared.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ReleaseRecitationRecordActivity_ViewBinding implements Unbinder {
  private ReleaseRecitationRecordActivity target;

  /**
   * Kept so unbind can detach the cancel view's click listener.
   */
  private View cancelView;

  private View publishView;

  @UiThread
  public ReleaseRecitationRecordActivity_ViewBinding(ReleaseRecitationRecordActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRecitationRecordActivity_ViewBinding(final ReleaseRecitationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    publishView = view;
    // Publish and cancel share one handler, which tells them apart by view id; debouncing stops a
    // double tap from sending the record twice in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mTvTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRecitationRecordActivity target = this.target;
    // Calling unbind a second time throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancle = null;
    target.mTvPublish = null;
    target.mEditText = null;
    target.mTvTitle = null;

    // Removing the listeners stops late clicks from calling into an activity whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
