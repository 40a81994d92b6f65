/*
 * Binds ClearanceResultActivity's ten annotated fields to views under a root, and sends clicks on
 * four of them (back arrow, continue, other and next) to the single onViewClicked(View), which
 * tells them apart by id. Each clickable view is also kept in its own field, so unbind can detach
 * exactly the listeners attached here. The three result panels, the title and the two experience
 * texts are bound without listeners, because the activity only changes their text or visibility.
 * unbind can run once: it nulls target first, so a second call throws.
 */
package com.ralrato.student.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ClearanceResultActivity_ViewBinding implements Unbinder {
    private ClearanceResultActivity target;
    private View ivBackView;
    private View tvNextView;
    private View tvChallengeContinueView;
    private View tvChallengeOtherView;

    @UiThread
    public ClearanceResultActivity_ViewBinding(ClearanceResultActivity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClearanceResultActivity_ViewBinding(final ClearanceResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A required lookup: if the id is missing, the description string names both the field and
        // the method in the error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The clicked view is passed through so the activity's switch can dispatch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the back arrow: look up, cast, remember the view for unbind, then attach
        // a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_challenge_continue, "field 'tvChallengeContinue' and method 'onViewClicked'");
        target.tvChallengeContinue = Utils.castView(view, R.id.tv_challenge_continue, "field 'tvChallengeContinue'", TextView.class);
        tvChallengeContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_challenge_other, "field 'tvChallengeOther' and method 'onViewClicked'");
        target.tvChallengeOther = Utils.castView(view, R.id.tv_challenge_other, "field 'tvChallengeOther'", TextView.class);
        tvChallengeOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The panels get no listener; initView makes one of them visible.
        target.consFail = Utils.findRequiredViewAsType(source, R.id.cons_fail, "field 'consFail'", ConstraintLayout.class);
        target.consSuccess = Utils.findRequiredViewAsType(source, R.id.cons_success, "field 'consSuccess'", ConstraintLayout.class);
        target.consAllPass = Utils.findRequiredViewAsType(source, R.id.cons_all_pass, "field 'consAllPass'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.tv_all_pass_exp = Utils.findRequiredViewAsType(source, R.id.tv_all_pass_exp, "field 'tv_all_pass_exp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearanceResultActivity target = this.target;
        // Prevents a second unbind from reaching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvChallengeContinue = null;
        target.tvChallengeOther = null;
        target.consFail = null;
        target.consSuccess = null;
        target.consAllPass = null;
        target.tvNext = null;
        target.tvExp = null;
        target.tv_all_pass_exp = null;

        // Each remembered view drops its listener, so it no longer holds the anonymous listener
        // that references the old target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvChallengeContinueView.setOnClickListener(null);
        tvChallengeContinueView = null;
        tvChallengeOtherView.setOnClickListener(null);
        tvChallengeOtherView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
