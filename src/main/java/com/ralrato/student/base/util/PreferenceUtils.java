/*
 * Reads and writes the app's default SharedPreferences through static helpers that look up the
 * preferences from the given Context on every call. Getters return the stored value or the
 * caller's default; every setter writes one key with commit(), which blocks the calling thread and
 * returns whether the write succeeded. A first-run flag and the app theme are built on these, and
 * the theme is stored by its enum constant name under "app_theme".
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralrato.student.base.widget.AppTheme;

/**
 * sharepreference操作的封装
 */
public class PreferenceUtils {
    /**
     * Nothing is cached; each helper fetches the shared preferences object again from the given
     * Context.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * 第一次进入应用程序,标记是否是true
     *
     * @param context
     * @param key     app标识是否为第一次
     * @return
     */
    public static boolean markFirstTime(Context context, String key) {
        // Returns true only the first time for a key: an absent key reads false, is written true,
        // and true is returned, and later calls read true and return false. The commit result is
        // ignored, so a failed write lets the next call return true again.
        if (!getBoolean(context, key, false)) {
            putBoolean(context, key, true);
            return true;
        }
        return false;
    }

    public static boolean hasKey(Context context, String key) {
        // Unlike the getters, this separates a stored value that equals the default from a key
        // that was never written.
        return getPrefs(context).contains(key);
    }

    /**
     * 获取一个整数的配置参数值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(Context context, String key, int defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        return settings.getInt(key, defaultValue);
    }

    /**
     * 保存一个int类型的数据值
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String key, int value) {
        final SharedPreferences settings = getPrefs(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit() writes on the calling thread and returns false if the write fails; the same
        // applies to every put method below.
        return editor.commit();
    }

    /**
     * 获取一个长整数的值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(Context context, String key, long defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        return settings.getLong(key, defaultValue);
    }

    /**
     * 获取一个值,如果没有返回null
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Long getLongOrNull(Context context, String key, Long defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        // The defaultValue parameter is never used: an absent key gives null and a present one
        // gives its stored long, so a stored 0 returns 0 and not null.
        return (settings.contains(key) ? settings.getLong(key, 0) : null);
    }

    /**
     * 保存一个long类型的数据
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String key, long value) {
        final SharedPreferences settings = getPrefs(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 获取一个布尔类型的数据
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * 保存一个布尔类型的数据
     *
     * @param context
     * @param key
     * @param value
     * @return
     */

    public static boolean putBoolean(Context context, String key, boolean value) {
        final SharedPreferences settings = getPrefs(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 获取一个string类型的值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        return settings.getString(key, defaultValue);
    }

    /**
     * 保存一个string类型的数据
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        final SharedPreferences settings = getPrefs(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean remove(Context context, String key) {
        final SharedPreferences settings = getPrefs(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        return editor.commit();
    }

    public static AppTheme getAppTheme(Context context) {
        // A missing key falls back to Red; a stored string that is not an AppTheme constant name
        // makes valueOf throw IllegalArgumentException.
        return AppTheme.valueOf(getString(context, "app_theme", AppTheme.Red.name()));
    }

    public static void setAppTheme(Context context, AppTheme appTheme) {
        // The commit result from putString is discarded, so callers cannot tell whether the theme
        // was saved.
        putString(context, "app_theme", appTheme.name());
    }
}
