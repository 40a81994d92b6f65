/*
 * Holds the first picture's rectangle and the number of pictures, both set once. getImageRect
 * hands out the same Rect object, so a caller that changes it changes what this holds.
 */
package com.dangdang.reader.dread.data;

import android.graphics.Rect;

/**
 * The pictures that a gallery shows: where the first one sat on the page and how many there are.
 */
public class GallaryData {
    private final Rect imageRect;
    private final int count;

    public GallaryData(Rect imageRect, int count) {
        this.imageRect = imageRect;
        this.count = count;
    }

    public Rect getImageRect() {
        return imageRect;
    }

    public int getCount() {
        return count;
    }
}
