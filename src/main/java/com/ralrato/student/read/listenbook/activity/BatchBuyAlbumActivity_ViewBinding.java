/*
 * Looks up each view the batch purchase activity binds by id, stores them in its fields and
 * attaches debounced click listeners that call onPayClick and onBack; unbind reverses all of it.
 */
package com.ralrato.student.read.listenbook.activity;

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

public class BatchBuyAlbumActivity_ViewBinding implements Unbinder {
    private BatchBuyAlbumActivity target;

    private View viewTvPay;
    private View viewIvBack;

    @UiThread
    public BatchBuyAlbumActivity_ViewBinding(BatchBuyAlbumActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BatchBuyAlbumActivity_ViewBinding(final BatchBuyAlbumActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has another type, so a layout change surfaces here at bind time.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        // Kept so unbind can detach the listener after the activity field is cleared.
        viewTvPay = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap on pay starts
        // only one payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchBuyAlbumActivity target = this.target;
        // A second unbind throws, so the activity must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvSelectNum = null;
        target.tvPay = null;
        target.ivBack = null;
        target.refreshLayout = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
