/*
 * Crops a bitmap to a rectangle given as fractions of its width and height, serving as a
 * BitmapProcessor that takes the source and returns the crop. The constructor checks the fractions
 * once. crop consumes its input: the source is recycled on failure, and on success unless
 * createBitmap hands back the same object, so callers must not reuse it.
 */
package com.dangdang.zframework.network.image;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

@Deprecated
public class BitmapCrop implements BitmapProcessor {
	private float startX;
	private float widthX;

	private float startY;
	private float heightY;

	public BitmapCrop(float startX, float widthX) {
		this(startX, widthX, 0f, 1f);
	}

	public BitmapCrop(float startX, float widthX, float startY, float heightY) {
		super();
		this.startX = startX;
		this.widthX = widthX;
		this.startY = startY;
		this.heightY = heightY;
		// Rejects regions running past the right or bottom edge, e.g. startX 0.5 with widthX 0.6
		// sums to 1.1 and throws.
		if (this.startX + this.widthX > 1f || this.startY + this.heightY > 1f) {
			throw new IllegalArgumentException("startX+widthX或者startY+heightY的值不能大于1");
		}
	}

	@Override
	public Bitmap crop(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap bm;
		try {
			// Fractions scale to pixels and truncate: a 101-pixel-wide bitmap with startX 0.5 and
			// widthX 0.5 gives x 50 and width 50.
			bm = Bitmap.createBitmap(bitmap, (int) (w * startX), (int) (h * startY), (int) (w * widthX),
					(int) (h * heightY));
		} catch (OutOfMemoryError e) {
			ThrowableExtension.printStackTrace(e);
			if (bitmap != null) {
				bitmap.recycle();
			}
			return null;
		} catch (Throwable e) {
			if (bitmap != null) {
				bitmap.recycle();
			}
			throw e;
		}
		// the source is only recycled when a new bitmap was created
		if (bm != bitmap)
			bitmap.recycle();
		return bm;
	}
}
