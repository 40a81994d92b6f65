/*
 * Stand-in for xUtils3 (org.xutils:xutils, not served here): its log helper, on android.util.Log.
 */
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "x.log";

    public static void d(String content) {
        // Logs whatever the debug setting is, unlike xUtils.
        Log.d(TAG, content);
    }

    public static void e(String content) {
        Log.e(TAG, content);
    }
}
