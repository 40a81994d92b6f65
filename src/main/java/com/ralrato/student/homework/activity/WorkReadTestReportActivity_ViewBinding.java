/*
 * Connects WorkReadTestReportActivity to its layout: it binds the title, icon, pass label, answer
 * info, percentage and retry views to fields. Clicks on the retry, back and return-to-reading
 * views all go to the one onViewClicked method, which tells them apart by id. Only the retry view
 * is both a field and a click target; back and return-to-reading get listeners only. unbind clears
 * the six fields and three listeners, and throws if they are already cleared.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class WorkReadTestReportActivity_ViewBinding implements Unbinder {
    private WorkReadTestReportActivity target;

    private View viewTvTestAgain;
    private View viewIvBack;
    private View viewTvReturnRead;

    @UiThread
    public WorkReadTestReportActivity_ViewBinding(WorkReadTestReportActivity target) {
        // The single-argument form searches the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkReadTestReportActivity_ViewBinding(final WorkReadTestReportActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
        target.testPassTv = Utils.findRequiredViewAsType(source, R.id.tv_test_pass, "field 'testPassTv'", TextView.class);
        target.answerInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_info, "field 'answerInfoTv'", TextView.class);
        target.correctPercentageTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_correct_percentage, "field 'correctPercentageTv'", TextView.class);
        // The retry view is looked up once and used twice: as the testAgainTv field, cast to
        // TextView, and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_test_again, "field 'testAgainTv' and method 'onViewClicked'");
        target.testAgainTv = Utils.castView(view, R.id.tv_test_again, "field 'testAgainTv'", TextView.class);
        viewTvTestAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Each listener is debounced, so a fast double tap does not post two messages and finish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return_read, "method 'onViewClicked'");
        viewTvReturnRead = view;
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
        WorkReadTestReportActivity target = this.target;
        // target doubles as the bound flag. It is nulled here, so a second unbind throws instead
        // of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.iconIv = null;
        target.testPassTv = null;
        target.answerInfoTv = null;
        target.correctPercentageTv = null;
        target.testAgainTv = null;

        viewTvTestAgain.setOnClickListener(null);
        viewTvTestAgain = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvReturnRead.setOnClickListener(null);
        viewTvReturnRead = null;
    }
}
