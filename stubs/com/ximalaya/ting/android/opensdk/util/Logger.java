/*
 * Stand-in for the Ximalaya open SDK's Logger: writes the SDK's log lines to logcat.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("XmSdk", String.valueOf(message));
    }
}
