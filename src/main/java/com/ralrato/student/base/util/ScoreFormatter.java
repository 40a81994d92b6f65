/*
 * A new DecimalFormat is built on each call, so callers never share formatter state across
 * threads.
 */
package com.ralrato.student.base.util;

import java.text.DecimalFormat;

/**
 * Star scores as shown: one decimal, without a trailing ".0" (4.0 shows as "4", 4.25 as "4.3").
 */
public class ScoreFormatter {

    public static String format(float score) {
        return new DecimalFormat("0.#").format(score);
    }
}
