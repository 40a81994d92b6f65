/*
 * Attaches BookNoteDetailNewActivity's four annotated views from the layout to its fields and
 * routes clicks on the back arrow to onViewClicked. The back arrow is kept here so unbind can
 * remove its listener, and unbind may run only once.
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class BookNoteDetailNewActivity_ViewBinding implements Unbinder {
  private BookNoteDetailNewActivity target;

  private View ivBackView;

  @UiThread
  public BookNoteDetailNewActivity_ViewBinding(BookNoteDetailNewActivity target) {
    // The decor view root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookNoteDetailNewActivity_ViewBinding(final BookNoteDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has another class, such as a listview
    // that is not a SwipeMenuListView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeated quick clicks, so one double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookNoteDetailNewActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mListview = null;
    target.mIvBack = null;
    target.mTitle = null;

    // The listener captures the activity, so removing it lets the activity be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
