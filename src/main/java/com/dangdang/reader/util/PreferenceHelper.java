/*
 * Stores one-time flags in a private shared-preferences file through a single shared instance.
 * Each enum constant's name is its stored key.
 */
package com.dangdang.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's first-time flags (guides shown, files copied). A flag is true until it is set to
 * false.
 */
public class PreferenceHelper {
    /**
     * The constants' names are the stored keys, so renaming one makes its old value unreachable,
     * and the flag reads true again.
     */
    public enum PreferenceKey {
        IS_FIRST_READFILE, IS_FIRST_OFFPRINT_FILE, IS_FIRST_READ_BOOK, IS_FIRST_TOUCH_CONTENT,
        IS_FIRST_READ_SETTING, IS_FIRST_TOUCH_LIGHT, IS_FIRST_READ_LINE
    }

    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dd_reader_preference", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance; later contexts are ignored, and only their
     * application context would matter anyway.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(PreferenceKey key) {
        // A key never written reads true, so "first time" holds until someone stores false.
        return prefs.getBoolean(key.name(), true);
    }

    public void setBoolean(PreferenceKey key, boolean value) {
        // apply() updates memory at once and writes to disk in the background. A read right after
        // a set sees the new value.
        prefs.edit().putBoolean(key.name(), value).apply();
    }
}
