/*
 * Binds ten views of FreeReciteActivity into its fields and sends clicks on five of them (back,
 * add, push, recite and message) to a single onViewClicked(View), which switches on the view id.
 * Each clickable view is also kept in its own field so that unbind can clear its listener. unbind
 * then nulls all of the target's bound fields and may run only once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.reader.base.layout.KeyboardLayout;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class FreeReciteActivity_ViewBinding implements Unbinder {
  private FreeReciteActivity target;

  private View ivBackView;

  private View imageAddView;

  private View tvPushView;

  private View tvFreeReciteView;

  private View tvMessageView;

  @UiThread
  public FreeReciteActivity_ViewBinding(FreeReciteActivity target) {
    // Uses the window's decor view as the lookup root, so all ten ids must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeReciteActivity_ViewBinding(final FreeReciteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup throws with the field's description when the id is missing, so a layout
    // that drops one of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view through so onViewClicked can tell the five views apart
    // by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add, "field 'image_add' and method 'onViewClicked'");
    target.image_add = Utils.castView(view, R.id.image_add, "field 'image_add'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
    target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tv_push' and method 'onViewClicked'");
    target.tv_push = Utils.castView(view, R.id.tv_push, "field 'tv_push'", TextView.class);
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_recite, "field 'tv_free_recite' and method 'onViewClicked'");
    target.tv_free_recite = Utils.castView(view, R.id.tv_free_recite, "field 'tv_free_recite'", TextView.class);
    tvFreeReciteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    // mTvMessage is both a bound field and a click source; the activity also changes its
    // visibility from events.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    tvMessageView = view;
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
    FreeReciteActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so any second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.image_add = null;
    target.mListView = null;
    target.ed_text = null;
    target.mMainLl = null;
    target.tv_push = null;
    target.tv_free_recite = null;
    target.mRefreshLayout = null;
    target.mTvMessage = null;

    // Listeners are cleared through the saved views because the target's own fields were set to
    // null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    tvPushView.setOnClickListener(null);
    tvPushView = null;
    tvFreeReciteView.setOnClickListener(null);
    tvFreeReciteView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
