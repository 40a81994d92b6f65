/*
 * Holds the one ImageLoaderImpl the app shares and the default drawable ids it is built with. init
 * only records the context and the ids. The loader is built on the first getLoader or
 * buildThumbnailUrl call, from whatever was recorded at that moment. So init must run first, and a
 * later init no longer changes a loader that already exists.
 */
package com.ralrato.reader.base.imageLoader;

import android.content.Context;

/**
 *
 * Description : 默认加载器
 *
 */
public class ImageLoaderHolder {

    private static int placeholderResId ;
    private static int errorResId ;
    private static int fallbackResId ;

    private static Context appContext;
    private static ImageLoaderImpl instance;//直接使用图片加载这个类即可


    /**
     * Return the loader
     */
    public static ImageLoader getLoader() {
        return getOrCreateLoader();
    }

    // 双重校验，懒加载
    private static ImageLoaderImpl getOrCreateLoader() {

        if (null == instance) {
            synchronized (ImageLoaderHolder.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a loader.
                if (null == instance) {
                    instance = new ImageLoaderImpl(appContext,placeholderResId, errorResId,fallbackResId);
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        // Passing -1 for all three ids means the loader has no default drawables.
        init(context, -1, -1,-1);
    }

    /**
     * 会将初始化信息传到加载接口中
     *
     * @param context  上下文
     * @param placeholdResId  默认图片
     * @param errorResId      错误图片
     * @param fallbackResId   兜底图片
     */
    public static void init(Context context, int placeholdResId, int errorResId, int fallbackResId) {
        appContext = context;
        ImageLoaderHolder.placeholderResId = placeholdResId;
        ImageLoaderHolder.errorResId = errorResId;
        ImageLoaderHolder.fallbackResId = fallbackResId;
    }

    public static String buildThumbnailUrl(String url, int width, int height, int flag) {
        return getOrCreateLoader().buildThumbnailUrl(url, width, height, flag);
    }
}
