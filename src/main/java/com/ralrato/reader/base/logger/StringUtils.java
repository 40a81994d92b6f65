package com.ralrato.reader.base.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Helper class for String operations.
 *
 */
final class StringUtils {

    private StringUtils() {
        // Hidden constructor.
    }

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str
     *            the string to be examined
     * @return true if str is null or zero length
     */
    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Check if two objects are equal.
     *
     * @param a
     *            first object
     * @param b
     *            second object
     */
    static boolean equals(CharSequence a, CharSequence b) {

        // The same reference, including both being null, counts as equal.
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        int length = a.length();
        if (length != b.length()) {
            return false;
        }

        // Only two Strings use String.equals. Any other mix is compared char by char, so a String
        // and a StringBuilder both holding "ab" are equal, unlike with Object.equals.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Returns an empty string for null input.
     */
    static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when the cause chain contains an unknown-host error.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(tr, pw);
        pw.flush();
        return sw.toString();
    }

}
