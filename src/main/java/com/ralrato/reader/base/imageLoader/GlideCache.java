/*
 * Glide module that makes images decode as ARGB_8888 and keeps Glide's disk cache in the app's
 * internal cache directory, in a folder named image_cache.
 */
package com.ralrato.reader.base.imageLoader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 *
 * Description :缓存配置
 *
 */
public class GlideCache implements GlideModule {

    /**
     * 缓存大小于50M
     */
    private static final int CACHE_LIMIT = 50;

    /**
     * 缓存目录名
     */
    private static final String CACHE_NAME = "image_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Prefers four bytes per pixel over smaller pixel formats.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // 设置硬盘缓存 50 M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_NAME, 1024 * 1024 * 50));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
