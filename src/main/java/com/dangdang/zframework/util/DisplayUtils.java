/*
 * Reads the display's density and its width and height in pixels from the system Resources, so
 * callers need no Context.
 */
package com.dangdang.zframework.util;

import android.content.res.Resources;

/**
 * Screen size and density of the device.
 */
public class DisplayUtils {
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
