/*
 * Binds the views of the course evaluation screen from a root view into the activity's fields and
 * sends clicks on back, submit, change, re-upload and delete to the activity's
 * onViewClicked(View). The constructor resolves every id eagerly and throws at the first one that
 * is missing or has the wrong class. unbind() clears all eighteen activity fields and the five
 * listeners. The two calls pair one-to-one; unbind() on an already cleared binding throws.
 */
package com.ralrato.student.homework.activity;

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
import com.ralrato.student.base.widget.PhotoViewPager;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;

/**
 * Binds the evaluation views; back, submit, change, re-upload and delete go to onViewClicked(View).
 */
public class CourseEvaluationReleaseAndDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); its being null is how a repeated unbind() is
     * detected.
     */
    private CourseEvaluationReleaseAndDetailActivity target;

    /**
     * Click-bound views are kept so their listeners can be removed later; iv_back has no activity
     * field, so this is its only reference.
     */
    private View viewIvBack;
    private View viewBtnSubmit;
    private View viewTvChangeEvaluation;
    private View viewTvReUpload;
    private View viewIvDelete;

    @UiThread
    public CourseEvaluationReleaseAndDetailActivity_ViewBinding(CourseEvaluationReleaseAndDetailActivity target) {
        // Uses the window's decor view as root, so the activity's content must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseEvaluationReleaseAndDetailActivity_ViewBinding(final CourseEvaluationReleaseAndDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing or the view is not of
        // the stated class.
        target.changeEvaluateTipTv = Utils.findRequiredViewAsType(source, R.id.tv_change_evaluation_tip, "field 'changeEvaluateTipTv'", TextView.class);
        // editEvaluateLayout is looked up without a type, so any View class in the layout is
        // accepted.
        target.editEvaluateLayout = Utils.findRequiredView(source, R.id.cl_ed_evaluate, "field 'editEvaluateLayout'");
        target.editTipTv = Utils.findRequiredViewAsType(source, R.id.tv_edit_tip, "field 'editTipTv'", TextView.class);
        target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'evaluateEt'", EditText.class);
        target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'evaluateTv'", TextView.class);
        target.imageTagLayout = Utils.findRequiredViewAsType(source, R.id.ftl_image, "field 'imageTagLayout'", FlowTagLayout.class);
        target.inputCountTv = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'inputCountTv'", TextView.class);
        // Like editEvaluateLayout, photoViewLayout is left untyped, so the layout may use any
        // container here.
        target.photoViewLayout = Utils.findRequiredView(source, R.id.cl_photo_view, "field 'photoViewLayout'");
        target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'photoViewPager'", PhotoViewPager.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'ratingBar'", RatingBar.class);
        target.starTipTv = Utils.findRequiredViewAsType(source, R.id.tv_star_tip, "field 'starTipTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.uploadImageTipTv = Utils.findRequiredViewAsType(source, R.id.tv_upload_image_tip, "field 'uploadImageTipTv'", TextView.class);
        // Back is bound for clicks only and leaves no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // submitTv, changeEvaluateTv, photoReUploadTv and imageDeleteIv are each found once as a
        // View and then cast, so one object serves as both field and click source.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.btn_submit, "field 'submitTv'", TextView.class);
        viewBtnSubmit = view;
        // The debouncing listener ignores taps that arrive before it is re-enabled on the main
        // thread, so a fast double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_evaluation, "field 'changeEvaluateTv' and method 'onViewClicked'");
        target.changeEvaluateTv = Utils.castView(view, R.id.tv_change_evaluation, "field 'changeEvaluateTv'", TextView.class);
        viewTvChangeEvaluation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_upload, "field 'photoReUploadTv' and method 'onViewClicked'");
        target.photoReUploadTv = Utils.castView(view, R.id.tv_re_upload, "field 'photoReUploadTv'", TextView.class);
        viewTvReUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imageDeleteIv is the only click target cast to ImageView; the other three are TextViews
        // and fail the cast if the layout changes them.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'imageDeleteIv' and method 'onViewClicked'");
        target.imageDeleteIv = Utils.castView(view, R.id.iv_delete, "field 'imageDeleteIv'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is captured locally and cleared before the fields, so the guard rejects a
        // second call before any field is touched.
        CourseEvaluationReleaseAndDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The list covers every field the constructor set, including the four click views that
        // were also cast into fields.
        target.changeEvaluateTipTv = null;
        target.changeEvaluateTv = null;
        target.editEvaluateLayout = null;
        target.editTipTv = null;
        target.evaluateEt = null;
        target.evaluateTv = null;
        target.imageDeleteIv = null;
        target.imageTagLayout = null;
        target.inputCountTv = null;
        target.photoReUploadTv = null;
        target.photoViewLayout = null;
        target.photoViewPager = null;
        target.ratingBar = null;
        target.starTipTv = null;
        target.submitTv = null;
        target.timeTv = null;
        target.titleTv = null;
        target.uploadImageTipTv = null;

        // Removing the listeners breaks their hold on the activity, since each one captured the
        // target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvChangeEvaluation.setOnClickListener(null);
        viewTvChangeEvaluation = null;
        viewTvReUpload.setOnClickListener(null);
        viewTvReUpload = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
    }
}
