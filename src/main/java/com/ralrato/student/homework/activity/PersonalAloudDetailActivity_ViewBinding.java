/*
 * Connects the profile screen's fields to their views by id and wires the back button to
 * onViewClicked. Construction looks up each required view under the given root, casting it to the
 * field's type, and attaches a debouncing click listener to the back view. unbind nulls every
 * field and detaches that listener, and it can run only once per binding.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.CircleImageView;

public class PersonalAloudDetailActivity_ViewBinding implements Unbinder {
  private PersonalAloudDetailActivity target;

  private View backView;

  @UiThread
  public PersonalAloudDetailActivity_ViewBinding(PersonalAloudDetailActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAloudDetailActivity_ViewBinding(final PersonalAloudDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back view is looked up once and serves both the field and the click handler; a missing
    // id fails here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mCvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'mCvHead'", CircleImageView.class);
    target.mTvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'mTvStarNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'mTvRecordNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAloudDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mCvHead = null;
    target.mTvStarNum = null;
    target.mTvLikeNum = null;
    target.mTvRecordNum = null;
    target.mTvName = null;
    target.listview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
