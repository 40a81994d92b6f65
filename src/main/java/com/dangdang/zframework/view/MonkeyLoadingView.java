/*
 * Sets the framework's loading drawable after the parent constructor has built the ImageView, so
 * the animation starts as soon as the view is made.
 */
package com.dangdang.zframework.view;

import android.content.Context;

import com.dangdang.zframework.R;

/**
 * The mascot loading overlay: the animated loading drawable of the framework.
 */
public class MonkeyLoadingView extends GifLoadingView {
    public MonkeyLoadingView(Context context) {
        super(context);
        setGifResource(R.drawable.common_loading_gif);
    }
}
