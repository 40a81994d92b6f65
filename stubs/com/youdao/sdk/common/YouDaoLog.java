/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the SDK's log, on android.util.Log.
 */
package com.youdao.sdk.common;

import android.util.Log;

public class YouDaoLog {
    private static final String TAG = "YouDaoSDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
