/*
 * Binds the title, back arrow, edit text, title bar and note ListView fields of MyNotesActivity
 * from the activity's decor view, and sends back-arrow clicks to onViewClicked through a
 * debouncing listener. Each lookup is required, so the layout must contain all five ids. unbind
 * nulls every field and removes the click listener. After that the binder has no target, and a
 * second unbind throws IllegalStateException.
 */
package com.ralrato.student.user.activity;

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
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class MyNotesActivity_ViewBinding implements Unbinder {
  private MyNotesActivity target;

  private View viewIvBack;

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotesActivity_ViewBinding(final MyNotesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A plain View lookup is used here because the same view both fills mIvBack and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept separately so unbind can detach the listener without reading back the field it has just
    // cleared.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
    target.mMyNoteListview = Utils.findRequiredViewAsType(source, R.id.my_note_listview, "field 'mMyNoteListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesActivity target = this.target;
    // target doubles as the already-unbound flag: it is non-null only between construction and the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mTitle = null;
    target.mMyNoteListview = null;

    // Removing the listener stops a later click from calling into the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
