/*
 * Binds the review screen's six views from a root view into ReleaseCommentActivity's fields.
 * Clicks on the back and publish views go through debouncing listeners to onViewClicked, and those
 * two views are kept so unbind can detach them. unbind clears every bound field and throws if it
 * is called a second time.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class ReleaseCommentActivity_ViewBinding implements Unbinder {
  private ReleaseCommentActivity target;

  /**
   * This field and editView exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View backView;

  private View editView;

  @UiThread
  public ReleaseCommentActivity_ViewBinding(ReleaseCommentActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCommentActivity_ViewBinding(final ReleaseCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rating bar, text box, title text and title layout are bound without listeners; the
    // activity adds its own rating and text listeners in initData.
    target.mRatingbarDefault = Utils.findRequiredViewAsType(source, R.id.ratingbar_default, "field 'mRatingbarDefault'", RatingBar.class);
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'mEdText'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title layout must be a ColorRelativeLayout, or the required lookup throws.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCommentActivity target = this.target;
    // Guards against a double unbind; after the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRatingbarDefault = null;
    target.mEdText = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mTitle = null;

    // The listeners are detached before the stored views are dropped.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
