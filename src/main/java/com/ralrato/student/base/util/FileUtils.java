/*
 * Deleting a file that is already missing counts as success.
 */
package com.ralrato.student.base.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File operations.
 */
public class FileUtils {

    /** Deletes the file at the path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // An empty or null path returns false before any File is made.
        return !file.exists() || file.delete();
    }
}
