/*
 * Static helpers: clamp bounds a float, and withAlpha uses it to scale the alpha byte of a packed
 * ARGB colour while keeping its RGB bits.
 */
package com.ralrato.student.user.api;

/**
 * Colour helpers for the title bars that fade in as a page scrolls.
 */
public class ColorUtils {

    /**
     * The value kept within [min, max].
     */
    public static float clamp(float value, float min, float max) {
        // If min exceeds max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The colour with its alpha scaled by fraction: 0 is transparent, 1 the colour as given.
     */
    public static int withAlpha(float fraction, int color) {
        // The colour's own alpha is the ceiling: for alpha 0x80 (128) and fraction 0.5, the result
        // rounds to 64.
        int alpha = Math.round(clamp(fraction, 0f, 1f) * (color >>> 24));
        // The masked colour drops the old alpha byte, and the new alpha fills the top byte.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
