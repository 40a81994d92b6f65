/*
 * Contract for putting images into an ImageView from urls, resources, uris and files, plus
 * preloading and a blocking bitmap fetch. The displayUrl overloads differ only in which
 * placeholder, error and fallback ids and which scale type the caller supplies. ImageLoaderImpl
 * fills in the rest from its defaults, and only the listener forms report progress.
 */
package com.ralrato.reader.base.imageLoader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 *
 * Description : 加载策略
 *
 */
public interface ImageLoader {

    /**
     * 图片加载
     *
     * @param placeholderResId 占位图
     * @param errorResId       错误图
     * @param scaleType        放大模式 CENTER_CROP-img的高宽充满ImageView之一 FIT_CENTER-缩小使得img的高宽充满ImageView之一
     */
    void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId, ImageView.ScaleType scaleType);

    void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId);

    /**
     * 图片加载
     */
    void displayUrl(ImageView view, String url, int placeholderResId);

    void displayUrl(ImageView view, String url);

    void displayUrl(ImageView view, String url, int placeholderResId, ImageView.ScaleType scaleType);

    void displayUrl(ImageView view, String url, ImageView.ScaleType scaleType);

    /**
     * This is the full form. In ImageLoaderImpl, -1 for any of the ids means the loader's default
     * id is used.
     */
    void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId, ImageView.ScaleType scaleType, ImageLoadListener listener);

    /**
     * 图片加载
     */
    void displayUrl(ImageView view, String url, ImageLoadListener listener);


    /**
     * 资源图片加载
     */
    void displayResource(ImageView view, int resId);

    void displayResource(ImageView view, int resId, ImageView.ScaleType scaleType);

    /**
     * Uri资源加载
     */
    void displayUri(ImageView view, Uri uri);

    void displayFile(ImageView view, File file);

    /**
     * 提前预加载图片
     */
    void preload(String url, ImageLoadListener listener);

    /**
     * Blocks until the bitmap is ready, so it must be called from a background thread.
     */
    Bitmap loadBitmapSync(String url) throws Exception;

}
