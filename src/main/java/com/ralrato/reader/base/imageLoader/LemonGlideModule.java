/*
 * Glide app module that sets up image loading. It turns off manifest module parsing, passes one
 * option built from 52428800L to the GlideBuilder, and hands the registry a
 * StringStreamLoader.Factory for String models and InputStream data.
 */
package com.ralrato.reader.base.imageLoader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.io.InputStream;

public class LemonGlideModule extends com.bumptech.glide.module.AppGlideModule {
    /**
     * Returning false stops Glide from also scanning AndroidManifest for older GlideModule
     * entries.
     */
    @Override public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {

        // 52428800 equals 50 × 1024 × 1024, which matches the 50M noted beside it.
        builder
                .a(new com.bumptech.glide.load.b.b.i(52428800L)) //50M缓存
        ;

    }

    @Override public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
                                             @NonNull Registry registry) {
        // String.class and InputStream.class are passed together with a new
        // StringStreamLoader.Factory.
        registry.a(String.class, InputStream.class, new StringStreamLoader.Factory());
    }
}
