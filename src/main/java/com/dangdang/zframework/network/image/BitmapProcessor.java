/*
 * Takes a bitmap and returns a processed one; BitmapCrop implements it by cropping to a fractional
 * region.
 */
package com.dangdang.zframework.network.image;

import android.graphics.Bitmap;

@Deprecated
public interface BitmapProcessor {
	public Bitmap crop(Bitmap bitmap);
}
