/*
 * Finds the comment detail screen's list, like and comment counters, empty layout, title and
 * refresh layout in a root view and stores them in the activity's fields. Taps on the like
 * counter, comment counter and back image are all routed to the activity's single
 * onViewClicked(View), which switches on the view id. unbind nulls the fields and removes the
 * three listeners, and it can run only once per binding.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class TopicCommentDetailActivity_ViewBinding implements Unbinder {
    private TopicCommentDetailActivity target;

    private View tvLikeView;
    private View tvCommentView;
    private View ivBackView;

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(TopicCommentDetailActivity target) {
        // The decor view is the lookup root, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicCommentDetailActivity_ViewBinding(final TopicCommentDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The like view is both stored in mTvLike and wired as a click target. The comment view
        // below is handled the same way.
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
        target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
        tvLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through so onViewClicked can tell the three targets
                // apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
        target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        // The back image only gets a click listener and no field, so unbind has only its listener
        // to clear.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        TopicCommentDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;
        target.mTvLike = null;
        target.mTvComment = null;
        target.mEmptylayout = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;

        // The listeners are removed through the saved view references, since the fields were
        // already nulled above.
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
