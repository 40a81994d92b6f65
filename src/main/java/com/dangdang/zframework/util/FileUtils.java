/*
 * Deletes a file or a whole folder tree depth first, because a folder can only be deleted once it
 * is empty. The boolean reports the top file alone, so a child that fails to delete shows up as
 * false for its folder.
 */
package com.dangdang.zframework.util;

import java.io.File;

/**
 * File helpers of the framework.
 */
public class FileUtils {
    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
