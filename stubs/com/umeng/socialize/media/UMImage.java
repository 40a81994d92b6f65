/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here): an image to share,
 * from a drawable or a URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, int drawableRes) {
        source = drawableRes;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
