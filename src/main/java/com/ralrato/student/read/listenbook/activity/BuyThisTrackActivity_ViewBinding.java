/*
 * Finds the views the single-track purchase activity needs by id and attaches debounced click
 * listeners; unbind clears the fields and listeners again.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class BuyThisTrackActivity_ViewBinding implements Unbinder {
    private BuyThisTrackActivity target;

    private View viewTvPay;
    private View viewIvBack;

    @UiThread
    public BuyThisTrackActivity_ViewBinding(BuyThisTrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyThisTrackActivity_ViewBinding(final BuyThisTrackActivity target, View source) {
        this.target = target;

        View view;
        target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAlbumPrice = Utils.findRequiredViewAsType(source, R.id.tv_album_price, "field 'tvAlbumPrice'", TextView.class);
        // The pay view is both stored in a field and given a listener, while the back view only
        // gets a listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onClick, which tells the views apart with
                // view.getId().
                target.onClick(v);
            }
        });
        // No activity field receives the back view; it is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyThisTrackActivity target = this.target;
        // Calling unbind a second time throws, so it must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlbumName = null;
        target.tvTitle = null;
        target.tvAlbumPrice = null;
        target.tvPay = null;

        // Detaching the listeners drops the views' references back to the activity.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
