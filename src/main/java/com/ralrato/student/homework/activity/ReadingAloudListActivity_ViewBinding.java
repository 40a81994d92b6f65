/*
 * Connects ReadingAloudListActivity's annotated fields and its onViewClicked method to the views
 * of its layout. The constructor looks up each required view by id under the given root, casts it
 * and assigns it to the matching field. tv_edit, tv_float_aloud and iv_back also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and are kept in fields so unbind can
 * detach them. unbind nulls every field and listener and may run only once.
 */
package com.ralrato.student.homework.activity;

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
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ReadingAloudListActivity_ViewBinding implements Unbinder {
  private ReadingAloudListActivity target;

  private View viewTvEdit;

  private View viewTvFloatAloud;

  private View viewIvBack;

  @UiThread
  public ReadingAloudListActivity_ViewBinding(ReadingAloudListActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingAloudListActivity_ViewBinding(final ReadingAloudListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so one gesture
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_float_aloud, "field 'tv_float_aloud' and method 'onViewClicked'");
    target.tv_float_aloud = Utils.castView(view, R.id.tv_float_aloud, "field 'tv_float_aloud'", TextView.class);
    viewTvFloatAloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPanelListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPanelListview'", ListView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingAloudListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tv_title = null;
    target.tv_edit = null;
    target.tv_float_aloud = null;
    target.mIvBack = null;
    target.mPanelListview = null;
    target.tv_zan_num = null;
    target.mRefreshLayout = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvFloatAloud.setOnClickListener(null);
    viewTvFloatAloud = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
