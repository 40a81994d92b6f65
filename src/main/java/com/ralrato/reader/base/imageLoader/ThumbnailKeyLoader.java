/*
 * Glide url loader for KeyBuilder models: getUrl receives the target size and lets the model's
 * buildKey choose the url, so the url can vary with that size.
 */
package com.ralrato.reader.base.imageLoader;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

public class ThumbnailKeyLoader extends BaseGlideUrlLoader {
    @Override
    protected String getUrl(Object model, int width, int height) {
        return resolveKey((KeyBuilder) model, width, height);
    }


    public ThumbnailKeyLoader(Context context) {
        super(context);
    }

    protected String resolveKey(KeyBuilder model, int width, int height){
        return model.buildKey(width,height);
    }

}
