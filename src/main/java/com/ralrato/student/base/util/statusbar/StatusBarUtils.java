/*
 * Switches the light status bar flag on the window's decor view, and reads the status bar height
 * from the system's resources.
 */
package com.ralrato.student.base.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Status bar look and size for screens that draw under the status bar.
 */
public class StatusBarUtils {

    /** Dark mode draws the status bar icons and text dark, for a light background (API 23+). */
    public static void setDarkMode(Activity activity, boolean dark) {
        // Below API 23 the light status bar flag does not exist, so the call does nothing there.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first and only one bit is changed, so other system UI flags
        // that are already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Another name for setDarkMode.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    public static int getStatusBarHeight(Context context) {
        // The framework dimension is looked up by name; if the identifier is missing, 0 is
        // returned rather than throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
