/*
 * Butter Knife view binding for FootStepActivity. The constructor looks up the title, back icon,
 * list, empty layout and refresh layout by id and stores them in the activity's fields. It routes
 * clicks on the back icon to onViewClicked. The constructor must run before the activity reads
 * those fields. unbind nulls the fields and detaches the listener, and a second unbind throws.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class FootStepActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FootStepActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the view to remove its click
   * listener.
   */
  private View ivBackView;

  @UiThread
  public FootStepActivity_ViewBinding(FootStepActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootStepActivity_ViewBinding(final FootStepActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootStepActivity target = this.target;
    // Guards against unbinding twice, since the fields would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.listview = null;
    target.emptylayout = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
