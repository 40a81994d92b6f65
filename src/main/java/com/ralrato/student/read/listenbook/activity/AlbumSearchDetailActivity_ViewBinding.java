/*
 * Connects AlbumSearchDetailActivity's eight view fields to views found by id, and routes clicks
 * on the cancel and listen-now views to its onViewClicked. Those two views are kept so unbind can
 * remove their listeners. unbind then nulls every field and throws if called again. The recycler,
 * cover, title, play count, search box and empty layout get no listeners here.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

public class AlbumSearchDetailActivity_ViewBinding implements Unbinder {
  private AlbumSearchDetailActivity target;

  private View cancelView;
  private View listenNowView;

  @UiThread
  public AlbumSearchDetailActivity_ViewBinding(AlbumSearchDetailActivity activity) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout resolve.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AlbumSearchDetailActivity_ViewBinding(final AlbumSearchDetailActivity target, View source
  ) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view has the wrong class, so a
    // layout that drops one of these ids fails here rather than leaving a null field.
    target.mRvSearchbook = Utils.findRequiredViewAsType(source, R.id.rv_searchbook, "field 'mRvSearchbook'", RecyclerView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvSearchbookTitle = Utils.findRequiredViewAsType(source, R.id.tv_searchbook_title, "field 'mTvSearchbookTitle'", TextView.class);
    target.mTvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mSearchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mSearchEditFrame'", EditText.class);
    View view;
    // The lookup and the cast are separate steps so the same view can be both assigned to its
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen_now, "field 'mTvListenNow' and method 'onViewClicked'");
    target.mTvListenNow = Utils.castView(view, R.id.tv_listen_now, "field 'mTvListenNow'", TextView.class);
    listenNowView = view;
    // Repeat clicks right after an accepted one are dropped, even across the two bound views, so
    // onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the empty layout's field is set here; its retry callback is attached in initView.
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSearchDetailActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearchbook = null;
    target.mIvCover = null;
    target.mTvSearchbookTitle = null;
    target.mTvPlayNum = null;
    target.mSearchEditFrame = null;
    target.mTvCancle = null;
    target.mTvListenNow = null;
    target.mEmptylayout = null;

    // Listeners are removed so these views stop holding the activity through the anonymous
    // listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    listenNowView.setOnClickListener(null);
    listenNowView = null;
  }
}
