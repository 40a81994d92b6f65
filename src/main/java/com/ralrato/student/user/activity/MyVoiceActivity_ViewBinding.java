/*
 * Binds the title, back arrow, refresh layout and empty layout fields of MyVoiceActivity from the
 * activity's decor view. Back-arrow clicks go to onViewClicked through a debouncing listener.
 * shelfView is not bound here, since the activity looks it up itself in initView. unbind nulls the
 * four fields and removes the listener. A repeated call throws IllegalStateException because
 * target is already cleared.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class MyVoiceActivity_ViewBinding implements Unbinder {
  private MyVoiceActivity target;

  private View viewIvBack;

  @UiThread
  public MyVoiceActivity_ViewBinding(MyVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoiceActivity_ViewBinding(final MyVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails with the quoted description if the layout lacks this id, and the single lookup serves
    // both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored separately so the listener can be removed in unbind after target.ivBack is nulled.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceActivity target = this.target;
    // A null target marks bindings that are already cleared, so unbind can succeed only once per
    // binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.emptylayout = null;

    // Without this, a click after unbind would still call onViewClicked on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
