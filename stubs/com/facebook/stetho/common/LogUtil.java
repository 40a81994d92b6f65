/*
 * Stand-in for Stetho's log helper (com.facebook.stetho:stetho, not served here), on
 * android.util.Log.
 */
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "stetho";

    public static void d(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
