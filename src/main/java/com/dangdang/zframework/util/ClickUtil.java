/*
 * Answers true when a call comes less than 500 ms after the previous call anywhere in the process.
 * The time of every call is recorded, fast or not.
 */
package com.dangdang.zframework.util;

/**
 * Drops the second of two clicks that come within half a second.
 */
public class ClickUtil {
    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
