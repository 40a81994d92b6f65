/*
 * Connects and clears the book-cover ImageView of a RecycleviewPersonalReadAdapter item holder,
 * following ButterKnife's Unbinder contract.
 */
package com.ralrato.student.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class RecycleviewPersonalReadAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecycleviewPersonalReadAdapter.ItemHolder target;

  @UiThread
  public RecycleviewPersonalReadAdapter$ItemHolder_ViewBinding(RecycleviewPersonalReadAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Looks up iv_book_cover in the item view and casts it, failing with the quoted field name if
    // it is absent.
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mIvBookCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleviewPersonalReadAdapter.ItemHolder target = this.target;
    // Unbinding is one-shot: a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookCover = null;
  }
}
