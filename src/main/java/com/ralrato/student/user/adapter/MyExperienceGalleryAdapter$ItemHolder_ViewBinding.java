/*
 * Assigns the single cover ImageView of MyExperienceGalleryAdapter.ItemHolder by view id, and
 * clears it again on unbind.
 */
package com.ralrato.student.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MyExperienceGalleryAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyExperienceGalleryAdapter.ItemHolder target;

  @UiThread
  public MyExperienceGalleryAdapter$ItemHolder_ViewBinding(MyExperienceGalleryAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has the wrong type, and names the
    // field in its message.
    target.mIdIndexGalleryItemImage = Utils.findRequiredViewAsType(source, R.id.id_index_gallery_item_image, "field 'mIdIndexGalleryItemImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExperienceGalleryAdapter.ItemHolder target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdIndexGalleryItemImage = null;
  }
}
