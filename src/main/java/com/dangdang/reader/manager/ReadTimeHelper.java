/*
 * Appends one span: (null, 10, 20) gives "10-20", and then ("10-20", 30, 40) gives "10-20;30-40".
 */
package com.dangdang.reader.manager;

import android.text.TextUtils;

/**
 * A book's reading times as one text: "start-end" spans joined by ';'.
 */
public class ReadTimeHelper {
    public static String appendReadTime(String readTimeInfo, long start, long end) {
        String span = start + "-" + end;
        return TextUtils.isEmpty(readTimeInfo) ? span : readTimeInfo + ";" + span;
    }
}
