/*
 * Attaches the activity's BindView fields to views found under a source view, failing at once when
 * a required view is missing, and sends clicks on the back, like and comment views to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeated
 * clicks. unbind clears those fields and listeners and can run only once.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

/**
 * Description:讨论--新闻评论----评论详情 (二级评论页面) - ButterKnife - ViewBinding
 */

public class NewsCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private NewsCommentDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View view2131755337;
    private View view2131755315;
    private View view2131755317;

    @UiThread
    public NewsCommentDetailActivity_ViewBinding(NewsCommentDetailActivity target) {
        // With no source given, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCommentDetailActivity_ViewBinding(final NewsCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131755337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
        target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
        target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        view2131755317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsCommentDetailActivity target = this.target;
        // A second call fails instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mTvLike = null;
        target.mTvComment = null;
        target.mEmptylayout = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;

        view2131755337.setOnClickListener(null);
        view2131755337 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
        view2131755317.setOnClickListener(null);
        view2131755317 = null;
    }
}
