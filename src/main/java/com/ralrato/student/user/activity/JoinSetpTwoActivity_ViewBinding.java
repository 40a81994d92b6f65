/*
 * Butter Knife view binding for JoinSetpTwoActivity. The constructor finds six views by id and
 * assigns them to the activity. It routes clicks on the back area, the sex row and the save text
 * to the activity's shared onClick, which switches on view id. The name field, the sex label and
 * an image are bound as plain fields with no click handling. unbind nulls all six fields and
 * detaches the three listeners, and it throws if the binding was already cleared.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LimitEditText;

public class JoinSetpTwoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, and that cleared value is how a repeated unbind is detected.
   */
  private JoinSetpTwoActivity target;

  /**
   * Back area view, kept so its listener can be removed on unbind.
   */
  private View rlBackView;

  /**
   * Sex row view, kept for the same reason.
   */
  private View rlSexView;

  /**
   * Save text view, kept for the same reason.
   */
  private View tvSaveView;

  @UiThread
  public JoinSetpTwoActivity_ViewBinding(JoinSetpTwoActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSetpTwoActivity_ViewBinding(final JoinSetpTwoActivity target, View source) {
    this.target = target;

    View view;
    // The back area, sex row and save text all call the same onClick, passing the clicked view for
    // the id switch.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mIvJoin2ClassBack' and method 'onClick'");
    target.mIvJoin2ClassBack = Utils.castView(view, R.id.rl_back, "field 'mIvJoin2ClassBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tv_sex is bound to the view with id tv_sex_right.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_right, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as LimitEditText, so the layout's view at et_name must be of that type or the cast
    // fails.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", LimitEditText.class);
    // Bound as a field only, with no click listener attached.
    target.mIvCommentResultBack = Utils.findRequiredViewAsType(source, R.id.iv_comment_result_back, "field 'mIvCommentResultBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinSetpTwoActivity target = this.target;
    // A second unbind would find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvJoin2ClassBack = null;
    target.mRlSex = null;
    target.tv_sex = null;
    target.tv_save = null;
    target.et_name = null;
    target.mIvCommentResultBack = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
