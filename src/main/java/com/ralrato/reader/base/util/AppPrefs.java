/*
 * Wraps one SharedPreferences file with fixed keys and defaults, and every setter writes through
 * commit, which finishes the write before returning. Serialized objects are kept as Base64 text,
 * so getPreferenceObject reads them through this file, while the two Serializable helpers go
 * through SpUtil's own instance.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preference file (the one SpUtil is set up with): login data and the
 * screens' remembered choices.
 */
public class AppPrefs {

    private static final String KEY_LOGIN_SUCCESS = "loginSuccess";
    private static final String KEY_OPEN_READER = "openReader";
    private static final String KEY_SORT_ENABLED = "sortEnabled";
    private static final String KEY_PAGE = "page";
    private static final String KEY_CHECK_GRADE = "checkGrade";

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        // The file is named after the package; for example, package a.b gives a.b_preference.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
    }

    public static AppPrefs getInstance(Context context) {
        // Builds a new wrapper on every call; using the application context keeps the wrapper from
        // holding on to a screen.
        return new AppPrefs(context.getApplicationContext());
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes before returning, so each setter here blocks the calling thread until the
        // value is stored.
        prefs.edit().putString(key, value).commit();
    }

    public void setLoginSuccess(boolean success) {
        prefs.edit().putBoolean(KEY_LOGIN_SUCCESS, success).commit();
    }

    /**
     * Set by a login, cleared by a logout.
     */
    public boolean isLoginSuccess() {
        return prefs.getBoolean(KEY_LOGIN_SUCCESS, false);
    }

    /**
     * True until the reader has been opened once.
     */
    public boolean isOpenReader() {
        return prefs.getBoolean(KEY_OPEN_READER, true);
    }

    public void setOpenReader(boolean openReader) {
        prefs.edit().putBoolean(KEY_OPEN_READER, openReader).commit();
    }

    /**
     * The track order of the player's list; ascending until changed.
     */
    public boolean isSortEnabled() {
        return prefs.getBoolean(KEY_SORT_ENABLED, true);
    }

    public void setSortEnabled(boolean sortEnabled) {
        prefs.edit().putBoolean(KEY_SORT_ENABLED, sortEnabled).commit();
    }

    /**
     * The page of the player's track list; the first page until changed.
     */
    public int getPage() {
        return prefs.getInt(KEY_PAGE, 1);
    }

    public void setPage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).commit();
    }

    public int getCheckGrade() {
        // 0 until a grade has been stored.
        return prefs.getInt(KEY_CHECK_GRADE, 0);
    }

    public void setCheckGrade(int grade) {
        prefs.edit().putInt(KEY_CHECK_GRADE, grade).commit();
    }

    public static Object getPreferenceObject(Context context, String key) {
        // Null when the key is absent or when its text does not decode, since SpUtil.decode
        // returns null in both cases.
        return SpUtil.decode(getInstance(context).getString(key, null));
    }

    public static Object getSerializable(String key) {
        // Needs SpUtil.init to have run; until then SpUtil.getInstance returns null and this call
        // throws a NullPointerException.
        return SpUtil.getInstance().getSerializable(key);
    }

    public static void putSerializable(String key, Object object) {
        // Has the same dependence on SpUtil.init. An object that cannot be serialized is dropped
        // without any error reaching the caller.
        SpUtil.getInstance().putSerializable(key, object);
    }
}
