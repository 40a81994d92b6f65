/*
 * An ImageView that fits its picture inside its bounds and can release the picture's bitmap once
 * it is no longer shown.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One picture of a gallery; recycle() frees its bitmap when the gallery moves on.
 */
public class GalleryImageView extends ImageView {
    public GalleryImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void recycle() {
        Drawable drawable = getDrawable();
        // Detached before recycling, so the view never draws a recycled bitmap. A bitmap already
        // recycled is skipped, and any other kind of drawable is only detached.
        setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
