/*
 * Declares the callbacks a loader reports to for one source and its target view; only the
 * completion callback is handed the loaded image.
 */
package com.ralrato.reader.base.imageLoader;

import android.widget.ImageView;

/**
 * Callbacks of one image load: K is the source (url or file), V the loaded image.
 */
public interface ImageLoadingListener<K, V> {

    void onLoadingStarted(K source, ImageView view);

    void onLoadingFailed(K source, ImageView view);

    void onLoadingComplete(K source, ImageView view, V loadedImage);

    void onLoadingCancelled(K source, ImageView view);
}
