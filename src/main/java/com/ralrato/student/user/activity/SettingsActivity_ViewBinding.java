/*
 * Connects a SettingsActivity to the views of its layout through ButterKnife. The constructor
 * looks up each view by id and stores it in the activity's fields. For eight of those views it
 * also installs a debouncing click listener that forwards to the activity's onClick. It keeps the
 * clickable views in private fields of this binder so that unbind can remove their listeners
 * later. Construct it only after the activity's content view is set, since every lookup is
 * required. Call unbind at most once; it clears both the activity's fields and the listeners.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * second call.
     */
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the search root, so every id lookup covers the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing from the layout or the view is not an
        // ImageView; the quoted description only serves to name the field in that error.
        target.mIvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.iv_personal_info, "field 'mIvPersonalInfo'", ImageView.class);
        View view;
        // The lookup and the cast are split because the same view both fills a field and receives
        // a click listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.bt_logout, "field 'mBtLogout' and method 'onClick'");
        target.mBtLogout = Utils.castView(view, R.id.bt_logout, "field 'mBtLogout'", Button.class);
        // Kept only so unbind can detach this view's listener.
        logoutView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one. The activity's onClick receives the clicked view and has to tell the rows
        // apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_info, "field 'mRl_personal_info' and method 'onClick'");
        target.mRl_personal_info = Utils.castView(view, R.id.rl_personal_info, "field 'mRl_personal_info'", RelativeLayout.class);
        personalInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback' and method 'onClick'");
        target.mRlSuggestionFeedback = Utils.castView(view, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback'", RelativeLayout.class);
        suggestionFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
        target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Only assigned to a field; no click handling is bound for the cache-size text.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The arrow gets its own listener, so a tap on the arrow reaches onClick with the arrow's
        // id rather than the clear-cache row's id.
        view = Utils.findRequiredView(source, R.id.iv_clear_cashe_arrow, "field 'mIvClearCasheArrow' and method 'onClick'");
        target.mIvClearCasheArrow = Utils.castView(view, R.id.iv_clear_cashe_arrow, "field 'mIvClearCasheArrow'", ImageView.class);
        clearCacheArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The switch is only assigned; this binder attaches no listener to it.
        target.switch_book = Utils.findRequiredViewAsType(source, R.id.switch_book, "field 'switch_book'", Switch.class);
        view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onClick'");
        target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRl_modify_pwd' and method 'onClick'");
        target.mRl_modify_pwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRl_modify_pwd'", RelativeLayout.class);
        modifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before anything else, so a repeated call fails
        // at the check instead of touching cleared state.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets those views be collected once the activity
        // is gone.
        target.mIvPersonalInfo = null;
        target.mBtLogout = null;
        target.mRl_personal_info = null;
        target.mRlSuggestionFeedback = null;
        target.mRlClearCache = null;
        target.mTvCacheSize = null;
        target.mIvBack = null;
        target.mIvClearCasheArrow = null;
        target.switch_book = null;
        target.rl_about_us = null;
        target.mRl_modify_pwd = null;
        target.mTvTitle = null;
        target.mTvEdit = null;
        target.mTitle = null;

        // Each anonymous listener captured the activity; removing the listeners breaks the path
        // from the views back to it.
        logoutView.setOnClickListener(null);
        logoutView = null;
        personalInfoView.setOnClickListener(null);
        personalInfoView = null;
        suggestionFeedbackView.setOnClickListener(null);
        suggestionFeedbackView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        backView.setOnClickListener(null);
        backView = null;
        clearCacheArrowView.setOnClickListener(null);
        clearCacheArrowView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
    }

    /**
     * Set in the constructor and reset to null in unbind, one for each view that got a click
     * listener.
     */
    private View logoutView;
    private View personalInfoView;
    private View suggestionFeedbackView;
    private View clearCacheView;
    private View backView;
    private View clearCacheArrowView;
    private View aboutUsView;
    private View modifyPwdView;
}
