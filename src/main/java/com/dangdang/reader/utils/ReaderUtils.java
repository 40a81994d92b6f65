/*
 * Null-tolerant emptiness checks for arrays and strings.
 */
package com.dangdang.reader.utils;

/**
 * Emptiness checks of the reader core.
 */
public class ReaderUtils {
    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(String text) {
        // A string of only whitespace counts as empty, so "  " gives true.
        return text == null || text.trim().length() == 0;
    }
}
