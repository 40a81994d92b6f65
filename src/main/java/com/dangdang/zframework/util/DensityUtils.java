/*
 * Converts dp to pixels and shows toasts. One static Toast is kept, so a new message cancels the
 * one on screen, and onActivityFinish drops it when the task's root activity ends.
 */
package com.dangdang.zframework.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Density conversion and the framework's toasts.
 */
public class DensityUtils {
    private static Toast toast;

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    /** One toast at a time: a new message replaces the one on screen. */
    public static void showToast(Context context, String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding on to the calling activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    /** A finishing activity takes its toast with it. */
    public static void onActivityFinish(Activity activity) {
        if (toast != null && activity.isTaskRoot()) {
            toast.cancel();
            toast = null;
        }
    }
}
