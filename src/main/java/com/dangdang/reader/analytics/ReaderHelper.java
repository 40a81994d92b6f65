/*
 * Binds the helper to the one activity passed at construction, kept in a final field.
 */
package com.dangdang.reader.analytics;

import android.app.Activity;

/**
 * The statistics helper of one reader screen; the screen's visits are reported through the
 * app's statistics, which need nothing from it yet.
 */
public class ReaderHelper {
    private final Activity activity;

    public ReaderHelper(Activity activity) {
        this.activity = activity;
    }
}
