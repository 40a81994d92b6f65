/*
 * Attaches the bulletin detail screen's text views and container to the activity's fields, and
 * sends taps on the back icon to the activity's onViewClicked. unbind detaches all of this; it may
 * run only once, because a second call throws.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

/**
 * description: 公告详情界面的binding
 */
public class BulletinDetailActivity_ViewBinding implements Unbinder {
  private BulletinDetailActivity target;

  /**
   * Kept so unbind can remove the click listener that the constructor put on the back icon.
   */
  private View backView;

  @UiThread
  public BulletinDetailActivity_ViewBinding(BulletinDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletinDetailActivity_ViewBinding(final BulletinDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a tap that arrives right after another tap, so rapid taps do
    // not call onViewClicked twice.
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
    BulletinDetailActivity target = this.target;
    // target is set to null just below, so a second unbind fails here rather than clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.contentTv = null;
    target.containerLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
