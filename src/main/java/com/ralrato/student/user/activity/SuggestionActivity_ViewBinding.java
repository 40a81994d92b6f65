/*
 * Connects a SuggestionActivity to its layout through ButterKnife. The constructor finds each
 * required view by id, casts it and assigns it to the matching activity field. Only the back icon
 * and the commit button get click listeners, and both forward to onViewClicked. Those two views
 * are also kept here so unbind can detach their listeners. unbind clears everything and may run
 * only once.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class SuggestionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SuggestionActivity target;

    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target) {
        // Searches from the decor view, so any id in the window's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is absent or the view is not a
        // TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // Fetched uncast first because the same view both fills mIvBack and receives a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Held only so unbind can remove the listener.
        backButtonView = view;
        // Debounced, so further taps are ignored until the main thread has handled the current
        // one. onViewClicked separates back and commit by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
        // The radio buttons and groups are only assigned here; their checked-change listeners are
        // attached by the activity in initViews.
        target.mRbFunction = Utils.findRequiredViewAsType(source, R.id.rb_function, "field 'mRbFunction'", RadioButton.class);
        target.mRbInterfaceSuggestions = Utils.findRequiredViewAsType(source, R.id.rb_interface_suggestions, "field 'mRbInterfaceSuggestions'", RadioButton.class);
        target.mRg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'mRg1'", RadioGroup.class);
        target.mRbNewRequirement = Utils.findRequiredViewAsType(source, R.id.rb_new_requirement, "field 'mRbNewRequirement'", RadioButton.class);
        target.mRbOtherIssue = Utils.findRequiredViewAsType(source, R.id.rb_other_issue, "field 'mRbOtherIssue'", RadioButton.class);
        target.mRg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'mRg2'", RadioGroup.class);
        target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'mEtFeedBack'", EditText.class);
        target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.mIvClearImg = Utils.findRequiredViewAsType(source, R.id.iv_clear_img, "field 'mIvClearImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitButtonView = view;
        // Same forwarding as the back icon, so both clicks reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionActivity target = this.target;
        // Reached when unbind runs a second time, because the first call nulled the field just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, including those with no listener, so the activity holds no view
        // references afterwards.
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mTvEdit = null;
        target.mTitle = null;
        target.mRbFunction = null;
        target.mRbInterfaceSuggestions = null;
        target.mRg1 = null;
        target.mRbNewRequirement = null;
        target.mRbOtherIssue = null;
        target.mRg2 = null;
        target.mEtFeedBack = null;
        target.mTvTextNum = null;
        target.mIvAdd = null;
        target.mIvClearImg = null;
        target.mBtnCommit = null;

        // The listeners captured the activity; removing them stops the views from referencing it.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }

    /**
     * Non-null only between construction and unbind.
     */
    private View backButtonView;
    private View commitButtonView;
}
