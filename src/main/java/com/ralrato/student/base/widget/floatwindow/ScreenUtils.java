/*
 * Static helpers for screen metrics in pixels: width, real and available height, navigation and
 * status bar heights, and dp/sp/px conversion. Available height is the real height minus the
 * navigation bar height, which is 0 unless hasNavigationBar detects a bar. The height cache is
 * read only when no context is passed, and a status bar height of 0 is not cached, so it is looked
 * up again.
 */
package com.ralrato.student.base.widget.floatwindow;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 屏幕工具类。
 */
public class ScreenUtils {

    /**
     * 缓存的屏幕真实高度
     */
    private static int cachedHeight = 0;
    /**
     * 缓存的屏幕宽度
     */
    private static int cachedWidth = 0;
    /**
     * 缓存状态栏高度
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * 私有构造器
     */
    private ScreenUtils() {
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (cachedWidth > 0) {
            return cachedWidth;
        }
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕可用高度（指不包含导航栏的高度）
     */
    public static int getAvailableHeight(Context context, boolean hasNavigationBar) {
        // Passing false subtracts the navigation bar height; passing true subtracts nothing.
        // Example: a real height of 2340 and a 126px bar give 2214.
        return context == null ? 0
                : (getScreenHeight(context)
                - (hasNavigationBar ? 0 : getNavigationBarHeight(context)));
    }

    /**
     * 获取屏幕真实高度（指包含导航栏的高度）
     */
    public static int getScreenHeight(Context context) {
        if (context == null && cachedHeight > 0) {
            return cachedHeight;
        }
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager(context).getDefaultDisplay();
        try {
            // getRealMetrics includes system decorations such as the navigation bar; before API 17
            // only getMetrics exists, and it excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
            // Stores the latest height read; it is reused only when no context is given.
            cachedHeight = dm.heightPixels;
        } catch (Exception e) {
            // On any exception, the value of the deprecated Display.getHeight is cached and
            // returned instead.
            cachedHeight = display.getHeight();
        }
        return cachedHeight;
    }

    /**
     * 获取WindowManager
     */
    public static WindowManager getWindowManager(Context context) {
        return context == null ? null
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Needs a non-null context, since getWindowManager returns null for null. Any
            // difference between real and usable size counts as a bar, for example real 1080x2340
            // against usable 1080x2214.
            Display display = getWindowManager(context).getDefaultDisplay();
            Point point = new Point();
            Point realPoint = new Point();
            display.getSize(point);
            display.getRealSize(realPoint);
            if (realPoint.x != point.x || realPoint.y != point.y) {
                hasNavigationBar = true;
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API 17, a device with neither a permanent menu key nor a hardware back key is
            // taken to show on-screen navigation.
            if (!hasMenuKey && !hasBackKey) {
                hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

    /**
     * 获取虚拟导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources rs = context.getResources();
        // Reads the framework's navigation_bar_height dimension; if the identifier lookup returns
        // 0, getDimensionPixelSize throws Resources.NotFoundException.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id);
    }

    /**
     * Value of dp to value of px.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 78dp at
        // density 2.75 is 214.5, which gives 215.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Value of sp to value of px.
     */
    public static float spToPx(Context context,float spVal){
        // The result is a pixel size scaled by the user's font scale, returned without rounding.
        float scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics());
        return scaledDensity;
    }

    /**
     * Value of px to value of dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as dpToPx: 147px at density 3 gives 49.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取状态栏高度。
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        try {
            // The status bar height resource id is read by reflection from the framework's
            // internal dimen class, then resolved to pixels for this context.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // 0 is not cached, so the next call tries the lookup again.
            cachedStatusBarHeight = 0;
        }
        return cachedStatusBarHeight;
    }

    /**
     * 获取状态栏高度，如果没获取到则使用默认值30dp。
     */
    public static int getStatusBarHeightOrDefault(Context context) {
        int statusheight2 = getStatusBarHeight(context);
        // Falls back to 30dp, for example 90px at density 3, when no height was found.
        return statusheight2 == 0 ? dpToPx(context, 30) : statusheight2;
    }


}
