/*
 * Finds the cover image and book name views inside one list item view and stores them in an
 * ItemHolder of RecyclerViewPersonalReadAdapter. unbind sets both fields to null and throws if it
 * is called a second time. The holder calls ButterKnife.bind from its constructor, so these
 * lookups run once per created holder, not on every bind.
 */
package com.ralrato.student.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dangdang.reader.view.roundedimageview.RoundedImageView;
import com.ralrato.student.R;

public class RecyclerViewPersonalReadAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecyclerViewPersonalReadAdapter.ItemHolder target;

  @UiThread
  public RecyclerViewPersonalReadAdapter$ItemHolder_ViewBinding(
      RecyclerViewPersonalReadAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mIvBookCover'", RoundedImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewPersonalReadAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookCover = null;
    target.tv_book_name = null;
  }
}
