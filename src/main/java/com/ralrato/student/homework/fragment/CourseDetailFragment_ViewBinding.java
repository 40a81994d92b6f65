/*
 * Butter Knife binder for CourseDetailFragment. The constructor assigns the ten bound views from
 * the layout into the fragment's package-private fields. The cover image serves both as a field
 * and as the click target that calls onClick. unbind nulls every field, detaches the cover's
 * listener, and may be called only once.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.base.widget.richtext.RichText;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  private CourseDetailFragment target;

  /**
   * Holds the cover view so unbind can detach its click listener.
   */
  private View view2131755285;

  @UiThread
  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    View view;
    // The cover is looked up once as a plain View and then cast, because the same instance is used
    // both for the field and for the listener below.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverIv' and method 'onClick'");
    target.coverIv = Utils.castView(view, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    view2131755285 = view;
    // The debouncing listener drops a click that closely follows another before it forwards to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup throws when the id is missing from the layout or the view has another type.
    target.cValueTv = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'cValueTv'", TextView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'authorTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend_grade, "field 'recommendTv'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowTagLayout.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.tv_class_tv, "field 'classTv'", RichText.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", CircleImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
    target.teacherIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'teacherIntroduceTv'", RichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.cValueTv = null;
    target.bookNameTv = null;
    target.authorTv = null;
    target.recommendTv = null;
    target.tagLayout = null;
    target.classTv = null;
    target.headIv = null;
    target.teacherName = null;
    target.teacherIntroduceTv = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // listener.
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
  }
}
