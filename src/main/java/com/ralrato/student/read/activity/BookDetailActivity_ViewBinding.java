/*
 * Binds BookDetailActivity's fields to views found by id under a source view: the pager with its
 * tabs, text labels, the cover image, action buttons, the refresh layout and two plain containers.
 * Six views get debouncing click listeners that all call the same onViewClicked(View) with the
 * clicked view. Those six are held in fields so unbind can detach their listeners after it nulls
 * every bound field; a second unbind throws.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Views that carry click listeners are held here only so unbind can detach them. Each is
   * assigned in the constructor next to its listener.
   */
  private View view2131755337;

  private View view2131755497;

  private View view2131755499;

  private View view2131755501;

  private View view2131755417;

  private View view2131755421;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches the whole window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type, so layout ids and activity fields must stay matched.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", ExpandableText.class);
    target.tvReadPeople = Utils.findRequiredViewAsType(source, R.id.tv_read_people, "field 'tvReadPeople'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The view with id tv_isOnShelf is stored as textAddBookShelf and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_isOnShelf, "field 'textAddBookShelf' and method 'onViewClicked'");
    target.textAddBookShelf = Utils.castView(view, R.id.tv_isOnShelf, "field 'textAddBookShelf'", TextView.class);
    view2131755497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buybook, "field 'textBuy' and method 'onViewClicked'");
    target.textBuy = Utils.castView(view, R.id.tv_buybook, "field 'textBuy'", TextView.class);
    view2131755499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id tv_down is stored as textRead.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'textRead' and method 'onViewClicked'");
    target.textRead = Utils.castView(view, R.id.tv_down, "field 'textRead'", TextView.class);
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
    // Bound as a plain View with no cast, so any view type under ll_must, and under cl_homework
    // below, is accepted.
    target.mustLayout = Utils.findRequiredView(source, R.id.ll_must, "field 'mustLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.homeWorkCL = Utils.findRequiredView(source, R.id.cl_homework, "field 'homeWorkCL'");
    // The clock and test views are bound to no activity field; only their clicks are wired, and
    // these listener fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.tv_clock, "method 'onViewClicked'");
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mViewpagertab = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvSale = null;
    target.tvReadNum = null;
    target.tvExpand = null;
    target.tvReadPeople = null;
    target.ivCover = null;
    target.textAddBookShelf = null;
    target.textBuy = null;
    target.textRead = null;
    target.tv_must = null;
    target.mustLayout = null;
    target.refreshLayout = null;
    target.homeWorkCL = null;

    // Detaches all six click listeners, each of which holds the activity, so the views no longer
    // reach it.
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755497.setOnClickListener(null);
    view2131755497 = null;
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
  }
}
