package com.ralrato.reader.base.imageLoader;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 *
 * Description :缓存配置
 *
 */
public class GlideCache implements com.bumptech.glide.d.a_2 {

    /**
     * 缓存大小于50M
     */
    private static final int CACHE_LIMIT = 50;

    /**
     * 缓存目录名
     */
    private static final String CACHE_NAME = "image_cache";

    /**
     * Disk cache is 1024 * 1024 * 50 = 52,428,800 bytes in image_cache.
     */
    @Override
    public void a(Context context, m builder) {
        // ARGB_8888 keeps alpha and full colour at four bytes per pixel.
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);
        // 设置硬盘缓存 50 M
        builder.a(new com.bumptech.glide.load.b.b.f_2(context, CACHE_NAME, 1024 * 1024 * 50));
    }

    @Override
    public void a(Context context, l glide) {
    }
}
