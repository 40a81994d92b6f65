/*
 * Stand-in for the native engine's drawing target of an interactive block
 * (com.dangdang.reader.dread.jni), which can't be had: it receives the picture that the layout
 * draws for a block and its size.
 */
package com.dangdang.reader.dread.jni;

import android.graphics.Bitmap;

public class DrawInteractiveBlockHandler {
    private Bitmap bitmap;
    private int renderWidth;
    private int renderHeight;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.renderWidth = bitmap == null ? 0 : bitmap.getWidth();
        this.renderHeight = bitmap == null ? 0 : bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    public int getRenderHeight() {
        return renderHeight;
    }
}
