/*
 * Callbacks for the start, success, error or cancel of one image load, each given the url and the
 * target view.
 */
package com.ralrato.reader.base.imageLoader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Description :加载接口回调
 *
 */
public interface ImageLoadListener {
    void onLoadStart(String url, View view);

    void onLoadSuccess(String url, View view, Bitmap bitmap);

    void onLoadError(String url, View view, Exception e);

    void onLoadCancel(String url, View view);
}
