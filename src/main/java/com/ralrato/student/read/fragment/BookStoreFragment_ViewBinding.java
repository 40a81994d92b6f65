/*
 * Binds the book store fragment's layout views to its fields and routes clicks on six of them to
 * the fragment's onViewClicked. The constructor looks up each view by resource id in the given
 * root view, checks its type, and stores it on the fragment. For the six clickable views it also
 * attaches a listener and keeps the view in a field of this class. unbind undoes all of this and
 * must be called only once, after which the fragment's view fields are null again.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.MyListView;
import com.youth.banner.Banner;

public class BookStoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private BookStoreFragment target;

  /**
   * This and the next five fields keep the clickable views so unbind can detach their listeners
   * after the fragment's own fields have been nulled.
   */
  private View viewRlNewBook;

  private View viewRlRecommend;

  private View viewTvChangeClassmate;

  private View viewTvChangeYouNeed;

  private View viewTvAllBook;

  private View viewTvRecommendTips;

  @UiThread
  public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
    this.target = target;

    // The first four bindings are plain lookups with no listener, so only their fragment fields
    // hold them.
    target.mIdRecyclerviewBookdan = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_bookdan, "field 'mIdRecyclerviewBookdan'", RecyclerView.class);
    target.recyclerview_recommend = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_recommend, "field 'recyclerview_recommend'", RecyclerView.class);
    target.listview_classmateBeReadList = Utils.findRequiredViewAsType(source, R.id.listview_classmateBeReadList, "field 'listview_classmateBeReadList'", MyListView.class);
    target.recyclerview_you_need = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_you_need, "field 'recyclerview_you_need'", RecyclerView.class);
    View view;
    // Clickable views are looked up as a plain View first and then cast, so the same uncast
    // reference can be kept for unbind; the description names both the field and the click method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.rl_new_book, "field 'mRlNewBook' and method 'onViewClicked'");
    target.mRlNewBook = Utils.castView(view, R.id.rl_new_book, "field 'mRlNewBook'", RelativeLayout.class);
    viewRlNewBook = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the first one, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views forward to the same onViewClicked, so the fragment must tell
        // them apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'mRlRecommend' and method 'onViewClicked'");
    target.mRlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'mRlRecommend'", RelativeLayout.class);
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_classmate, "field 'mTvChangeClassmate' and method 'onViewClicked'");
    target.mTvChangeClassmate = Utils.castView(view, R.id.tv_change_classmate, "field 'mTvChangeClassmate'", TextView.class);
    viewTvChangeClassmate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_you_need, "field 'mTvChangeYouNeed' and method 'onViewClicked'");
    target.mTvChangeYouNeed = Utils.castView(view, R.id.tv_change_you_need, "field 'mTvChangeYouNeed'", TextView.class);
    viewTvChangeYouNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These bindings and those after the last listener have no click handling.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.ll_right_catagory = Utils.findRequiredViewAsType(source, R.id.ll_right_catagory, "field 'll_right_catagory'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mTvClassmateType = Utils.findRequiredViewAsType(source, R.id.tv_classmate_type, "field 'mTvClassmateType'", TextView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    target.mTvMoreRecommend = Utils.findRequiredViewAsType(source, R.id.tv_more_recommend, "field 'mTvMoreRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_book, "field 'mTvAllBook' and method 'onViewClicked'");
    target.mTvAllBook = Utils.castView(view, R.id.tv_all_book, "field 'mTvAllBook'", TextView.class);
    viewTvAllBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_tips, "field 'mTvRecommendTips' and method 'onViewClicked'");
    target.mTvRecommendTips = Utils.castView(view, R.id.tv_recommend_tips, "field 'mTvRecommendTips'", TextView.class);
    viewTvRecommendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRvListenBook = Utils.findRequiredViewAsType(source, R.id.rv_listen_book, "field 'mRvListenBook'", RecyclerView.class);
    target.classmateReadLayout = Utils.findRequiredViewAsType(source, R.id.rl_classmate_read, "field 'classmateReadLayout'", RelativeLayout.class);
    target.youNeedLayout = Utils.findRequiredViewAsType(source, R.id.rl_you_need, "field 'youNeedLayout'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the fragment's fields are reset.
    BookStoreFragment target = this.target;
    // A second call finds target already null and throws, so a caller must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means that if anything below throws, a retry still fails fast instead of
    // running half the cleanup again.
    this.target = null;

    // Nulling the fragment's view fields lets the layout be released even while the fragment
    // instance itself lives on.
    target.mIdRecyclerviewBookdan = null;
    target.recyclerview_recommend = null;
    target.listview_classmateBeReadList = null;
    target.recyclerview_you_need = null;
    target.mRlNewBook = null;
    target.mRlRecommend = null;
    target.mTvChangeClassmate = null;
    target.mTvChangeYouNeed = null;
    target.mListView = null;
    target.ll_right_catagory = null;
    target.mRefreshLayout = null;
    target.mTvClassmateType = null;
    target.mTvRecommend = null;
    target.mTvMoreRecommend = null;
    target.mTvAllBook = null;
    target.mTvRecommendTips = null;
    target.mRvListenBook = null;
    target.classmateReadLayout = null;
    target.youNeedLayout = null;
    target.mBanner = null;
    target.ll_banner = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable; this needs the view fields above because the fragment's copies are
    // already null.
    viewRlNewBook.setOnClickListener(null);
    viewRlNewBook = null;
    viewRlRecommend.setOnClickListener(null);
    viewRlRecommend = null;
    viewTvChangeClassmate.setOnClickListener(null);
    viewTvChangeClassmate = null;
    viewTvChangeYouNeed.setOnClickListener(null);
    viewTvChangeYouNeed = null;
    viewTvAllBook.setOnClickListener(null);
    viewTvAllBook = null;
    viewTvRecommendTips.setOnClickListener(null);
    viewTvRecommendTips = null;
  }
}
