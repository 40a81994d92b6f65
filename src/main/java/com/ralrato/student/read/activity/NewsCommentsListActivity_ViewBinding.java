/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the back,
 * comment and share views to onViewClicked. The one-argument constructor searches the window's
 * decor view. Each view is required, so a missing id fails when binding, with the field named in
 * the message. unbind nulls the target's fields and detaches the three click listeners.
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
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class NewsCommentsListActivity_ViewBinding implements Unbinder {
    private NewsCommentsListActivity target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View backView;
    private View commitCommentView;
    private View shareView;

    @UiThread
    public NewsCommentsListActivity_ViewBinding(NewsCommentsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCommentsListActivity_ViewBinding(final NewsCommentsListActivity target, View source) {
        this.target = target;

        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // DebouncingOnClickListener drops rapid repeat clicks before handing the view to
        // onViewClicked, which tells the three views apart by id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        commitCommentView = Utils.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment' and method 'onViewClicked'");
        target.mTvCommitComment = Utils.castView(commitCommentView, R.id.tv_commit_comment, "field 'mTvCommitComment'", TextView.class);
        commitCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(shareView, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and cleared first, so a second unbind sees null and throws
        // IllegalStateException.
        NewsCommentsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvNews = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mTvCommitComment = null;
        target.mIvShare = null;
        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
        commitCommentView.setOnClickListener(null);
        commitCommentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
