/*
 * Binds the album activity's views and click handlers from a root view and clears them again. The
 * constructor looks up each required view by id and assigns it to the activity's field. For the
 * back, collect and buy views it also keeps a reference and attaches a debouncing click listener
 * routed to onViewClicked or onBuyAlbum. unbind nulls those fields, detaches the three listeners
 * and may run only once.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ListenBookAlbumActivity_ViewBinding implements Unbinder {
  private ListenBookAlbumActivity target;

  private View backView;

  private View collectView;

  private View buyAlbumView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public ListenBookAlbumActivity_ViewBinding(ListenBookAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBookAlbumActivity_ViewBinding(final ListenBookAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Back and collect share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvListenbookTitle = Utils.findRequiredViewAsType(source, R.id.tv_listenbook_title, "field 'mTvListenbookTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIv_collect' and method 'onViewClicked'");
    target.mIv_collect = Utils.castView(view, R.id.iv_collect, "field 'mIv_collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The buy view alone routes to onBuyAlbum, which ignores taps until album is loaded.
    view = Utils.findRequiredView(source, R.id.tv_buy_album, "field 'tvBuyAlbum' and method 'onBuyAlbum'");
    target.tvBuyAlbum = Utils.castView(view, R.id.tv_buy_album, "field 'tvBuyAlbum'", TextView.class);
    buyAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyAlbum();
      }
    });
    target.tvIsHavePay = Utils.findRequiredViewAsType(source, R.id.tv_is_have_pay, "field 'tvIsHavePay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookAlbumActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvCover = null;
    target.mTvListenbookTitle = null;
    target.mIv_collect = null;
    target.tvBuyAlbum = null;
    target.tvIsHavePay = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    buyAlbumView.setOnClickListener(null);
    buyAlbumView = null;
  }
}
