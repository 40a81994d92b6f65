/*
 * Binds the activity's view fields by id and routes clicks on six views to onViewClicked, then
 * undoes both in unbind. The constructor fills the fields and listeners, and unbind clears them.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class TopicDiscussionsActivity_ViewBinding implements Unbinder {
  private TopicDiscussionsActivity activity;

  /**
   * Views that have click listeners are kept here so unbind can remove those listeners, including
   * on the views the activity has no field for.
   */
  private View roundBtnView;

  private View rectangleBtnView;

  private View backView;

  private View drawerBackView;

  private View releaseBtnView;

  private View releaseCommentView;

  @UiThread
  public TopicDiscussionsActivity_ViewBinding(TopicDiscussionsActivity activity) {
    // Without an explicit root, views are searched in the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussionsActivity_ViewBinding(final TopicDiscussionsActivity activity, View source) {
    this.activity = activity;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    activity.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    activity.mLemonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLemonRefreshLayout'", LemonRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click source is looked up once, cast for the field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_round_btn, "field 'roundActionBtn' and method 'onViewClicked'");
    activity.roundActionBtn = Utils.castView(view, R.id.tv_round_btn, "field 'roundActionBtn'", TextView.class);
    roundBtnView = view;
    // The ButterKnife debouncing listener drops a click that arrives before the previous click has
    // been handled, which limits double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rectangle_btn, "field 'rectangleActionBtn' and method 'onViewClicked'");
    activity.rectangleActionBtn = Utils.castView(view, R.id.tv_rectangle_btn, "field 'rectangleActionBtn'", TextView.class);
    rectangleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    activity.drawerTitle = Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'drawerTitle'", TextView.class);
    activity.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'mEditText'", EditText.class);
    activity.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
    // Views bound only to the click method get no activity field; the local reference is kept only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drawer_back, "method 'onViewClicked'");
    drawerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_btn, "method 'onViewClicked'");
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_comment, "method 'onViewClicked'");
    releaseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussionsActivity activity = this.activity;
    // A second unbind throws, because the first one nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleTv = null;
    activity.mLemonRefreshLayout = null;
    activity.mRecyclerView = null;
    activity.roundActionBtn = null;
    activity.rectangleActionBtn = null;
    activity.drawerLayout = null;
    activity.drawerTitle = null;
    activity.mEditText = null;
    activity.countTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    roundBtnView.setOnClickListener(null);
    roundBtnView = null;
    rectangleBtnView.setOnClickListener(null);
    rectangleBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    drawerBackView.setOnClickListener(null);
    drawerBackView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    releaseCommentView.setOnClickListener(null);
    releaseCommentView = null;
  }
}
