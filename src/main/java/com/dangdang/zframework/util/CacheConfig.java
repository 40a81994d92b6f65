/*
 * Supplies the inputs for sizing caches. One process-wide instance, built with the application
 * context, gives the screen width; static methods read the processor count and the free bytes on
 * the data partition. The first getInstance call fixes the context, and later calls return the
 * same instance whatever context they pass.
 */
package com.dangdang.zframework.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Sizes for the framework's caches: workers, free storage and screen width.
 */
public class CacheConfig {
    private static CacheConfig instance;
    private final Context context;

    private CacheConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CacheConfig(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** How many cache requests run side by side: one per processor, at most four. */
    public static int getPoolSize() {
        // With 8 processors this gives 4; with 2 it gives 2.
        return Math.min(4, Runtime.getRuntime().availableProcessors());
    }

    /** Free bytes on the data partition. */
    public static long getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
