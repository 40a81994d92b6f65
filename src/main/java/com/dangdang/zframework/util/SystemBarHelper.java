/*
 * Changes the window flags and status bar colour of the activity given at construction, and the
 * fitsSystemWindows setting of the first view inside its content frame.
 */
package com.dangdang.zframework.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency of one activity.
 */
public class SystemBarHelper {
    private final Activity activity;

    public SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    /** Takes a colour resource id or a colour value. */
    public void setStatusBarColor(int color) {
        int value = color;
        try {
            // A colour resource id resolves here. A plain colour value is not a resource id, so
            // the lookup throws and the value is used as given.
            value = activity.getResources().getColor(color);
        } catch (RuntimeException notAResource) {
            // a colour value already
        }
        Window window = activity.getWindow();
        // The window must draw the system bar background itself, or setStatusBarColor has no
        // visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(value);
    }

    public void setStatusBarTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setFitsSystemWindows(boolean fits) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Before setContentView the content frame has no child, and nothing happens.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }
}
