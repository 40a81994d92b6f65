/*
 * Recycles a bitmap unless it is null or already recycled, so repeated calls are harmless.
 */
package com.dangdang.zframework.utils;

import android.graphics.Bitmap;

/**
 * Frees a bitmap that is no longer drawn.
 */
public class BitmapRecycler {
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
