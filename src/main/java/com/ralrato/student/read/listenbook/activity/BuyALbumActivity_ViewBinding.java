/*
 * Binds BuyALbumActivity's views from a root view. The constructor looks up five TextViews by id
 * and wires both the back and pay views to the activity's onClick through debouncing listeners.
 * unbind reverses this: it nulls the view fields and removes both click listeners, and it can run
 * only once.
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

public class BuyALbumActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private BuyALbumActivity target;

  /**
   * The back and pay views are kept so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvPay;

  @UiThread
  public BuyALbumActivity_ViewBinding(BuyALbumActivity target) {
    // Searches from the activity's decor view, so every bound id must exist in the window's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyALbumActivity_ViewBinding(final BuyALbumActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or has another type. The quoted text names the field
    // in that failure message.
    target.tvAlbumEstimatedTrackCount = Utils.findRequiredViewAsType(source, R.id.tv_album_estimated_track_count, "field 'tvAlbumEstimatedTrackCount'", TextView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAlbumPrice = Utils.findRequiredViewAsType(source, R.id.tv_album_price, "field 'tvAlbumPrice'", TextView.class);
    target.tvSaleIntro = Utils.findRequiredViewAsType(source, R.id.tv_sale_intro, "field 'tvSaleIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Both click targets route to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewTvPay = view;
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
    BuyALbumActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumEstimatedTrackCount = null;
    target.tvAlbumName = null;
    target.tvTitle = null;
    target.tvAlbumPrice = null;
    target.tvSaleIntro = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
