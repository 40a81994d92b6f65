/*
 * Singleton entry point that hands every call to the shared loader from ImageLoaderHolder, so each
 * method ends in one of the loader's displayUrl overloads. The two-argument forms use the loader's
 * default drawables. The scale-type form keeps those defaults and passes that scale type. The id
 * forms set the drawables per call, and -1 falls back to the default.
 */
package com.ralrato.reader.base.imageLoader;

import android.widget.ImageView;

/**
 *
 * Description : 图片加载入口，沿用 {@link ImageLoaderHolder} 的静态方法
 *
 */
public class ImageLoader2 extends ImageLoaderHolder {

    /**
     * Created eagerly, but it holds no state of its own, so the loader itself is still built
     * lazily by the holder.
     */
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /** The screens call the loader through this instance under several names; all show the url in the view. */
    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void display(ImageView view, String url) {
        getLoader().displayUrl(view, url);
    }

    public void display(ImageView view, String url, ImageView.ScaleType scaleType) {
        getLoader().displayUrl(view, url, scaleType);
    }

    public void display(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId) {
        // No scale type is passed on, so the loader applies Glide's centerCrop to the request.
        getLoader().displayUrl(view, url, placeholderResId, errorResId, fallbackResId);
    }

    public void displayImage(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId) {
        display(view, url, placeholderResId, errorResId, fallbackResId);
    }

    public void load(ImageView view, String url) {
        display(view, url);
    }

    public void loadImage(ImageView view, String url) {
        display(view, url);
    }

    public void loadImage(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId) {
        display(view, url, placeholderResId, errorResId, fallbackResId);
    }

    public void loadImageWithPlaceholders(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId) {
        display(view, url, placeholderResId, errorResId, fallbackResId);
    }
}
