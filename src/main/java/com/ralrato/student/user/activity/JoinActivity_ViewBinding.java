/*
 * Butter Knife view binding for JoinActivity. The constructor finds the back area, the code input
 * and the submit button by id and assigns them to the activity. It routes clicks on the back area
 * and the submit button to the activity's single onClick, which tells them apart by view id.
 * unbind nulls the fields and detaches both listeners, and it throws if called again.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  /**
   * Held so unbind can remove the back area's click listener.
   */
  private View rlBackView;

  /**
   * Held so unbind can remove the submit button's click listener.
   */
  private View btSubmitView;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mIvJoinClassBack' and method 'onClick'");
    target.mIvJoinClassBack = Utils.castView(view, R.id.rl_back, "field 'mIvJoinClassBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the view is bound here. The activity attaches its own text watcher in initViews.
    target.mEtJoinClass = Utils.findRequiredViewAsType(source, R.id.et_join_class, "field 'mEtJoinClass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_join_class_submit, "field 'mTvJoinClassSubmit' and method 'onClick'");
    target.mTvJoinClassSubmit = Utils.castView(view, R.id.bt_join_class_submit, "field 'mTvJoinClassSubmit'", TextView.class);
    btSubmitView = view;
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
    JoinActivity target = this.target;
    // The target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvJoinClassBack = null;
    target.mEtJoinClass = null;
    target.mTvJoinClassSubmit = null;

    // Detaching the listeners releases the anonymous classes that reference the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
