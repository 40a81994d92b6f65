/*
 * Wraps Android's Log with static calls by tag or with a default tag. It also makes per-class
 * instances whose calls can skip null messages unless forced.
 */
package com.dangdang.zframework.log;

import android.util.Log;

/**
 * The framework's log facade: static calls by tag, plus per-class loggers from getLogger().
 */
public class Logger {
    /**
     * Tag used by the one-argument static methods: d, error and log.
     */
    private static final String DEFAULT_TAG = "DDReader";

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        // Each call returns a new instance tagged with the class's simple name.
        return new Logger(clazz.getSimpleName());
    }

    /** Logs at debug level unless {@code force} is false and the message is empty. */
    public void d(boolean force, String msg) {
        // With force false, only a null message is skipped; an empty string is still logged. With
        // force true, null is logged as "null".
        if (force || msg != null) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void info(boolean force, String msg) {
        if (force || msg != null) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void error(boolean force, String msg) {
        if (force || msg != null) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
