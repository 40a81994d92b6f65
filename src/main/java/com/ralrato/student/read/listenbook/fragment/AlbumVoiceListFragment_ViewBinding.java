/*
 * Butter Knife binding for AlbumVoiceListFragment. The constructor looks up each bound view in the
 * source layout, stores it in the fragment's fields and routes taps on the play, sort and download
 * views to onViewClicked. unbind undoes all of it.
 */
package com.ralrato.student.read.listenbook.fragment;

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

public class AlbumVoiceListFragment_ViewBinding implements Unbinder {
    private AlbumVoiceListFragment target;

    /**
     * Kept so that unbind can detach the click listeners after the fragment's own fields are
     * cleared.
     */
    private View playControllerView;
    private View sortView;
    private View downloadView;

    @UiThread
    public AlbumVoiceListFragment_ViewBinding(final AlbumVoiceListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_play_controller, "field 'mTvPlayController' and method 'onViewClicked'");
        target.mTvPlayController = Utils.castView(view, R.id.tv_play_controller, "field 'mTvPlayController'", TextView.class);
        playControllerView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
        target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onViewClicked'");
        target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
        downloadView = view;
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
        AlbumVoiceListFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed views be released while the fragment object lives
        // on.
        target.mRecyclerview = null;
        target.mTvPlayController = null;
        target.mTvSort = null;
        target.mEmptylayout = null;
        target.mRefreshLayout = null;
        target.tv_download = null;

        // The listeners are removed so the views no longer hold the fragment through their click
        // callbacks.
        playControllerView.setOnClickListener(null);
        playControllerView = null;
        sortView.setOnClickListener(null);
        sortView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
