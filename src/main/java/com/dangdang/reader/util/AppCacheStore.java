/*
 * Works out the reader's storage folders from the application context. The base folder is
 * app-specific external storage when the device offers it, otherwise internal files. The cache and
 * PDF-resource folders sit under that base.
 */
package com.dangdang.reader.util;

import android.content.Context;

import java.io.File;

/**
 * The reader's storage places: the default folder for books and caches.
 */
public class AppCacheStore {
    private final Context context;

    public AppCacheStore(Context context) {
        // Only the application context is kept, so a store never holds on to a screen.
        this.context = context.getApplicationContext();
    }

    /** App-private external storage when there is some, else the internal files folder. */
    public String getDefaultStoragePath() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The path is worked out again on each call, so it follows the base folder. The folder itself
     * is not created here; CacheInitializer does that.
     */
    public String getCachePath() {
        return new File(getDefaultStoragePath(), "cache").getAbsolutePath();
    }

    /** The reader has no PDF resources of its own; they count as copied when their folder is there. */
    public boolean isPdfResCopied() {
        return new File(getDefaultStoragePath(), "pdf_res").isDirectory();
    }
}
