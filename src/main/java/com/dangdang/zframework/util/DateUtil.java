/*
 * Formats a millisecond time as text with a new SimpleDateFormat built on each call, so no
 * formatter is shared between threads.
 */
package com.dangdang.zframework.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    /**
     * The time in milliseconds, written with the SimpleDateFormat pattern in the default time zone.
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
