/*
 * Process-wide static reader values with no synchronization, holding false or zero until assigned.
 */
package com.dangdang.reader.dread.util;

/**
 * 阅读器全局变量
 */

public class ReaderGlobals {
    public static boolean enabled;
    public static int level;
    public static float scale;
    public static long timestamp;
    public static boolean debugMode;
}
