package com.ralrato.reader.base.imageLoader;

import android.content.Context;

public class ThumbnailKeyLoader extends com.bumptech.glide.load.c.b.a_2 {
    @Override
    protected String b(Object model, int width, int height) {
        // Casts the model to KeyBuilder; any other model type throws ClassCastException.
        return resolveKey((KeyBuilder) model, width, height);
    }


    public ThumbnailKeyLoader(Context context) {
        super(context);
    }

    protected String resolveKey(KeyBuilder model, int width, int height){
        return model.buildKey(width,height);
    }

}
