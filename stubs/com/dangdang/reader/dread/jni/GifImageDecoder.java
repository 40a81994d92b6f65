/*
 * Stand-in for the native engine's GIF decoder (com.dangdang.reader.dread.jni), which can't be
 * had: it decodes the picture (the first frame of a GIF) with BitmapFactory.
 */
package com.dangdang.reader.dread.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GifImageDecoder {
    private Bitmap bitmap;

    public void read(byte[] data) {
        bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
