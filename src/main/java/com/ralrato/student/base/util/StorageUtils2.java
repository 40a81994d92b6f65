/*
 * Resolves storage paths: the external storage root, the app's external files folder and a video
 * cache folder, each chosen by whether Environment reports MEDIA_MOUNTED.
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 专门处理Android存储的工具类.
 */
public class StorageUtils2 {

    /**
     * 获取外部存储根目录的绝对路径，未挂载时返回null。
     */
    public static String getExternalStorageRoot() {
        String externalStoragePath = null;
        // Returns null when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return externalStoragePath;
    }

    public static String getExternalFilesPath(Context context) {
        String externalFilesPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalFilesPath = context.getExternalFilesDir(null).getAbsolutePath();
        }
        return externalFilesPath;
    }


    public static String getVideoCacheDir(Context context) {
        if (context == null) {
            return "";
        } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Not mounted: falls back to the app's internal cache directory plus "VideoCache"; no
            // directory is created here.
            return context.getCacheDir().getPath() + File.separator + "VideoCache";
        } else {

            // Mounted: the shared storage root joined with "RalraTo" and "VideoCache".
            return Environment.getExternalStorageDirectory() + File.separator + "RalraTo" + File.separator + "VideoCache";
        }

    }
}
