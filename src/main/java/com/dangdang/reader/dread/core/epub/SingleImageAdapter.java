/*
 * Shows exactly one caller-supplied bitmap in the same gallery view type, without decrypting
 * anything. The count is fixed at 1, and getView puts whatever bitmap was last set, possibly null,
 * on the view.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class SingleImageAdapter extends DecryptedImageAdapter {

	private Context context;
	private Bitmap bitmap;

	public SingleImageAdapter(Context context) {
		// The parent gets no paths and no cache, so getCachedBytes always returns null here.
		super(context, null, false);
		this.context = context;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryImageView puzzleImage = null;
		if (convertView == null) {
			puzzleImage = new GalleryImageView(context);
		} else {
			puzzleImage = (GalleryImageView) convertView;
		}
		puzzleImage.setImageBitmap(bitmap);
		puzzleImage.setTag(position);
		return puzzleImage;
	}

}
