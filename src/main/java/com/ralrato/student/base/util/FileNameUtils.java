/*
 * Joins a prefix and a name without doubling the prefix.
 */
package com.ralrato.student.base.util;

import android.text.TextUtils;

/**
 * File name pieces.
 */
public class FileNameUtils {

    /** The text with the prefix in front, unless it already starts with it; an empty text stays empty. */
    public static String withPrefix(String prefix, String text) {
        // For example, ("img_", "a.png") gives "img_a.png", ("img_", "img_a.png") stays as it is,
        // and null gives "".
        if (TextUtils.isEmpty(text) || text.startsWith(prefix)) {
            return text == null ? "" : text;
        }
        return prefix + text;
    }
}
