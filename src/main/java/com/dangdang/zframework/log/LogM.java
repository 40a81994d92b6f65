/*
 * Sends debug and error messages to Android's log under the caller's tag.
 */
package com.dangdang.zframework.log;

import android.util.Log;

/**
 * Short log calls of the reader core, by tag.
 */
public class LogM {
    public static void debug(String tag, String msg) {
        // String.valueOf makes a null message log as "null" instead of failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
