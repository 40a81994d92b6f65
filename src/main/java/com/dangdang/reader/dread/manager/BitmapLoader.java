/*
 * Draws the magnifier frame once, a gray ring on a transparent square bitmap, and hands the same
 * bitmap to every caller until clear recycles it.
 */
package com.dangdang.reader.dread.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The reader's own pictures, made once and kept until the book closes: the magnifier's frame.
 */
public class BitmapLoader {
    private static Bitmap magnifier;

    public static synchronized Bitmap getMagnifierBitmap(Context context) {
        // Also drawn again if someone has recycled it.
        if (magnifier == null || magnifier.isRecycled()) {
            float density = context.getResources().getDisplayMetrics().density;
            // At density 2 the side is 2 * 86 * 2 = 344 px and the stroke is 12 px.
            int size = (int) (2 * (80 + 6) * density);
            magnifier = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * density);
            paint.setColor(Color.GRAY);
            // The radius is inset by half the stroke, 3 * density, so the whole ring stays inside
            // the bitmap.
            new Canvas(magnifier).drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, paint);
        }
        return magnifier;
    }

    public static synchronized void clear() {
        if (magnifier != null) {
            // Callers still holding the bitmap must not draw it after this.
            magnifier.recycle();
            magnifier = null;
        }
    }
}
