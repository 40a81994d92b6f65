/*
 * Process-wide LRU cache of bitmaps keyed by URL, with its capacity counted in kilobytes. The
 * first bitmap stored for a URL stays until it is evicted.
 */
package com.ralrato.reader.base.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    private static BitmapCache INSTANCE = new BitmapCache();
    private LruCache<String, Bitmap> cache;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    private BitmapCache() {
        // Uses a quarter of the heap limit in KB. For example, a 256 MB limit gives 262144 KB / 4
        // = 65536 KB of budget.
        int cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024) / 4;
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }
            protected int sizeOfBitmap(String key, Bitmap value) {
                // Charges rowBytes*height in whole KB, so a bitmap under 1 KB counts as 0.
                return (value.getRowBytes() * value.getHeight()) / 1024;
            }
        };
    }

    /**
     * Stores the bitmap only when nothing is cached for url yet, and ignores a null bitmap.
     */
    public void  put(String url, Bitmap bitmap) {
        Bitmap oldBitmap = get(url);
        if (oldBitmap == null) {
            if (bitmap != null) {
                cache.put(url, bitmap);
            }
        }
    }

    public Bitmap get(String url) {
        if (url == null) return null;
        return cache.get(url);
    }
}
