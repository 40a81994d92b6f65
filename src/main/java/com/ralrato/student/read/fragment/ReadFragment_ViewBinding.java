/*
 * Binds ReadFragment's views for ButterKnife. The constructor looks up each required view in the
 * inflated source and casts it into the matching target field. For the seven clickable views it
 * also keeps a reference and attaches a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked. unbind reverses this by clearing the target's fields and detaching the
 * listeners, and may run only once.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class ReadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReadFragment target;

  /**
   * These references exist only so that unbind can detach the listeners from the same views.
   */
  private View searchFrameView;
  private View bookShelfView;
  private View bookStoreView;
  private View iconView;
  private View newsView;
  private View editShelfView;
  private View bookPackageView;

  /**
   * Must run on the UI thread with the inflated layout. Each required lookup fails, with the given
   * description in its message, if the id is missing or the view has the wrong type.
   */
  @UiThread
  public ReadFragment_ViewBinding(final ReadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_edit_frame, "field 'mSearchEditFrame' and method 'onViewClicked'");
    target.mSearchEditFrame = Utils.castView(view, R.id.search_edit_frame, "field 'mSearchEditFrame'", TextView.class);
    searchFrameView = view;
    // The debouncing wrapper drops a rapid repeat click, so a double tap cannot run onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bookself, "field 'mLlBookself' and method 'onViewClicked'");
    target.mLlBookself = Utils.castView(view, R.id.ll_bookself, "field 'mLlBookself'", LinearLayout.class);
    bookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    target.mTabContentReadfragment = Utils.findRequiredViewAsType(source, R.id.tab_content_readfragment, "field 'mTabContentReadfragment'", FrameLayout.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    target.mTvLineRight = Utils.findRequiredViewAsType(source, R.id.tv_line_right, "field 'mTvLineRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bookstore, "field 'll_bookstore' and method 'onViewClicked'");
    target.ll_bookstore = Utils.castView(view, R.id.ll_bookstore, "field 'll_bookstore'", LinearLayout.class);
    bookStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
    target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_line_bookstore = Utils.findRequiredViewAsType(source, R.id.tv_line_bookstore, "field 'tv_line_bookstore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'mLlNews' and method 'onViewClicked'");
    target.mLlNews = Utils.castView(view, R.id.ll_news, "field 'mLlNews'", LinearLayout.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv_line_news = Utils.findRequiredViewAsType(source, R.id.tv_line_news, "field 'mTv_line_news'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_shelf, "field 'tv_edit_shelf' and method 'onViewClicked'");
    target.tv_edit_shelf = Utils.castView(view, R.id.tv_edit_shelf, "field 'tv_edit_shelf'", TextView.class);
    editShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv_line_book_package = Utils.findRequiredViewAsType(source, R.id.tv_line_book_package, "field 'mTv_line_book_package'", TextView.class);
    target.mTv_book_package = Utils.findRequiredViewAsType(source, R.id.tv_book_package, "field 'mTv_book_package'", TextView.class);
    // ll_book_package has no field in the fragment, so only its listener is bound and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_book_package, "method 'onViewClicked'");
    bookPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadFragment target = this.target;
    // A second call throws IllegalStateException because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditFrame = null;
    target.mLlBookself = null;
    target.mTabContentReadfragment = null;
    target.mActivityMain = null;
    target.mTvLineRight = null;
    target.ll_bookstore = null;
    target.iv_right_icon = null;
    target.tv_line_bookstore = null;
    target.mLlNews = null;
    target.mTv_line_news = null;
    target.tv_edit_shelf = null;
    target.mTv_line_book_package = null;
    target.mTv_book_package = null;

    // Removing each listener stops the views from holding the anonymous handlers that reference
    // the fragment.
    searchFrameView.setOnClickListener(null);
    searchFrameView = null;
    bookShelfView.setOnClickListener(null);
    bookShelfView = null;
    bookStoreView.setOnClickListener(null);
    bookStoreView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    editShelfView.setOnClickListener(null);
    editShelfView = null;
    bookPackageView.setOnClickListener(null);
    bookPackageView = null;
  }
}
