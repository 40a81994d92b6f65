/*
 * Looks up each view of the exercise fragment's layout from the given root and assigns it to the
 * fragment's matching field, and unbind nulls all of them. Each lookup throws with the quoted
 * field name if the id is missing or the view has another type. No listeners are set here; the
 * fragment attaches its own in initView. unbind works only once, because target is cleared first
 * and a second call throws.
 */
package com.ralrato.student.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  @UiThread
  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    this.target = target;

    // A plain lookup without a type check, because the field is declared as View.
    target.titleLayout = Utils.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.tvJoinStudyGroup = Utils.findRequiredViewAsType(source, R.id.tv_join_class_or_group, "field 'tvJoinStudyGroup'", TextView.class);
    target.mLlJoinClass = Utils.findRequiredViewAsType(source, R.id.ll_join_class_or_group, "field 'mLlJoinClass'", LinearLayout.class);
    target.etGroupCode = Utils.findRequiredViewAsType(source, R.id.et_group_code, "field 'etGroupCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any repeat unbind fail at the check above.
    this.target = null;

    target.titleLayout = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivBack = null;
    target.recycler = null;
    target.mRefreshLayout = null;
    target.tvJoinStudyGroup = null;
    target.mLlJoinClass = null;
    target.etGroupCode = null;
  }
}
