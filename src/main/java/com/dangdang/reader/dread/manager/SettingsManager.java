/*
 * Keeps only the application context, for the data managers to use.
 */
package com.dangdang.reader.dread.manager;

import android.content.Context;

/**
 * The reading screen's settings holder: gives the data managers the app's context.
 */
public class SettingsManager {
    private final Context context;

    public SettingsManager(Context context) {
        // The application context is kept, not the given one, so holding this object does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
