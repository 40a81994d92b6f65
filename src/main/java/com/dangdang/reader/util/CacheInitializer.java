/*
 * Creates the base storage folder and its cache subfolder, both taken from the given store; it is
 * meant to run on first start.
 */
package com.dangdang.reader.util;

import android.content.Context;

import java.io.File;

/**
 * Creates the reader's storage folders on first run.
 */
public class CacheInitializer {
    private final AppCacheStore store;

    public CacheInitializer(AppCacheStore store) {
        this.store = store;
    }

    public void initialize(Context context) {
        // mkdirs also creates any missing parents and does nothing when the folder exists. Making
        // the base first keeps the order plain, even though the cache call alone would create it
        // too.
        new File(store.getDefaultStoragePath()).mkdirs();
        new File(store.getCachePath()).mkdirs();
    }
}
