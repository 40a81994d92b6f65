/*
 * Walks the internal and external cache directories recursively to add up their sizes or delete
 * their contents. The directories themselves are kept.
 */
package com.ralrato.student.base.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: its size for the settings screen, and clearing it.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // For example, 3,000,000 bytes inside and a null external dir (no external storage) add up
        // to 3,000,000 before formatting.
        return FileUtils2.formatFileSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /** Deletes what the cache folders hold; true when all of it went. */
    public static boolean clearCache(Context context) {
        boolean internal = clear(context.getCacheDir());
        // Both clears run before the && check, so the external cache is cleared even when the
        // internal clear failed.
        boolean external = clear(context.getExternalCacheDir());
        return internal && external;
    }

    /**
     * Missing or null entries count as zero; listFiles returns null for unreadable directories,
     * and those also add nothing.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Returns true for a null or unlistable directory, since nothing there failed to delete.
     */
    private static boolean clear(File dir) {
        boolean ok = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A child directory is emptied first, because File.delete fails on a directory
                    // that still holds files.
                    ok &= clear(child);
                }
                // &= does not stop early, so one file that cannot be deleted still lets the rest
                // be tried, and false is returned at the end.
                ok &= child.delete();
            }
        }
        return ok;
    }
}
