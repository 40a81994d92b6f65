/*
 * Binds a PersonalInfoActivity to its layout. The constructor looks up each required view by id
 * and stores it in one of the activity's fields. It also wires six clickable rows and buttons to
 * the activity's single onViewClicked handler through debouncing click listeners. unbind reverses
 * this: it clears the activity's view fields and removes every listener it attached, and it may
 * run only once for each binding object. The one-argument constructor starts its lookups from the
 * window's decor view, so the activity's content must already be set when it runs.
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
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
   * remove its listener after those fields are nulled.
   */
  private View viewIvBack;

  private View viewRlHead;

  private View viewRlName;

  private View viewRlSex;

  private View viewRlGradeFilter;

  private View viewRlBirthday;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Using the decor view as the lookup root lets ids anywhere in the window resolve, including
    // the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the id is missing from the layout, and the quoted
    // text names the field in that error message.
    target.contentView = Utils.findRequiredView(source, R.id.layout_content, "field 'contentView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast. A layout element of the wrong type therefore fails here, not at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target calls this same method, and the clicked view is passed through so the
        // handler can branch on it.
        target.onViewClicked(v);
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
    target.mIvPersonalInfoArrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_arrow_icon, "field 'mIvPersonalInfoArrowIcon'", ImageView.class);
    target.mCircleImageViewHead = Utils.findRequiredViewAsType(source, R.id.CircleImageView_head, "field 'mCircleImageViewHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onViewClicked'");
    target.mRlName = Utils.castView(view, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_grade_filter, "field 'mRlGradeFilter' and method 'onViewClicked'");
    target.mRlGradeFilter = Utils.castView(view, R.id.rl_grade_filter, "field 'mRlGradeFilter'", RelativeLayout.class);
    viewRlGradeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGradeFilter = Utils.findRequiredViewAsType(source, R.id.tv_grade_filter, "field 'mTvGradeFilter'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    // The birthday row has no matching field in the activity. It is looked up only to attach the
    // click listener, so there is no castView step.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewRlBirthday = view;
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
    PersonalInfoActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call sees null and hits the guard
    // above.
    this.target = null;

    target.contentView = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mTitle = null;
    target.mIvPersonalInfoArrowIcon = null;
    target.mCircleImageViewHead = null;
    target.mRlHead = null;
    target.mTvName = null;
    target.mRlName = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvSchoolName = null;
    target.mTvGrade = null;
    target.mTvRealName = null;
    target.mRlGradeFilter = null;
    target.mTvGradeFilter = null;
    target.birthdayTv = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above. The birthday row never had an activity field at all.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlGradeFilter.setOnClickListener(null);
    viewRlGradeFilter = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
  }
}
