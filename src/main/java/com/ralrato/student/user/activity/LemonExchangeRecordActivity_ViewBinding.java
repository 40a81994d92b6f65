/*
 * Butter Knife view binding for LemonExchangeRecordActivity. The constructor assigns the title
 * text, refresh layout and recycler view to the activity's fields by id. It routes clicks on the
 * back icon to onViewClicked. unbind nulls those three fields and detaches the back icon's
 * listener, and it throws on a second call.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class LemonExchangeRecordActivity_ViewBinding implements Unbinder {
  private LemonExchangeRecordActivity target;

  /**
   * The back icon has no field in the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View ivBackView;

  @UiThread
  public LemonExchangeRecordActivity_ViewBinding(LemonExchangeRecordActivity target) {
    // Searches the whole activity layout through the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonExchangeRecordActivity_ViewBinding(final LemonExchangeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names only the method because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LemonExchangeRecordActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
