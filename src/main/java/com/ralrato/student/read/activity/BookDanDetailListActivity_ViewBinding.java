/*
 * Binds BookDanDetailListActivity's fields to views found by id under a source view, which is the
 * window's decor view by default. Clicks on the back and grade views are routed to
 * onViewClicked(View). Those two views are also kept in fields so unbind can detach their
 * listeners after nulling every bound field; unbind may run only once.
 */
package com.ralrato.student.read.activity;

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
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;

public class BookDanDetailListActivity_ViewBinding implements Unbinder {
  private BookDanDetailListActivity target;

  private View view2131755337;

  private View view2131755547;

  @UiThread
  public BookDanDetailListActivity_ViewBinding(BookDanDetailListActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDanDetailListActivity_ViewBinding(final BookDanDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    view2131755337 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tag_grade = Utils.findRequiredViewAsType(source, R.id.tag_grade, "field 'tag_grade'", FlowTagLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.tv_book_num = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tv_book_num'", TextView.class);
    target.tv_bookdan_introduction = Utils.findRequiredViewAsType(source, R.id.tv_bookdan_introduction, "field 'tv_bookdan_introduction'", ExpandableText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDanDetailListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvGrade = null;
    target.tag_grade = null;
    target.mRefreshLayout = null;
    target.mListview = null;
    target.tv_book_num = null;
    target.tv_bookdan_introduction = null;

    // The listeners are removed through these separately kept view references, which stay valid
    // after the activity fields were nulled above.
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
  }
}
