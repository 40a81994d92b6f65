/*
 * Fills the ModifyNameActivity fields with the views found by id under a source view and routes
 * clicks on the back and edit views to its onViewClicked. Of the nine bound views, only those two
 * get listeners. This object keeps its own references to them so unbind can detach the listeners
 * after clearing the activity's fields. unbind nulls the target first, so a second call throws
 * instead of clearing twice.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  private ModifyNameActivity target;

  private View viewIvBack;

  private View viewTvEdit;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Uses the decor view as the root, so the content view must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Back and edit share one handler, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap on save submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound for the activity's use only and get no listener. Each lookup is still
    // required, so a layout lacking any of them throws here.
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImageShare'", ImageView.class);
    target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mImageSearch'", ImageView.class);
    target.mImageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'mImageAdd'", ImageView.class);
    target.mImageShopping = Utils.findRequiredViewAsType(source, R.id.image_shopping, "field 'mImageShopping'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A repeated call fails here, before any already-nulled view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mImageShare = null;
    target.mImageSearch = null;
    target.mImageAdd = null;
    target.mImageShopping = null;
    target.mTitle = null;
    target.mEtName = null;

    // Only the two clickable views carry listeners, so they are the only ones detached. This
    // releases the listener objects that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
