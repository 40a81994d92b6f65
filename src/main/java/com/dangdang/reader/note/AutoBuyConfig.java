/*
 * Keeps one boolean in a private preferences file; it reads false until it is first set.
 */
package com.dangdang.reader.note;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the next chapters of a part book are bought on the way, as the reader last chose.
 */
public class AutoBuyConfig {
    private final SharedPreferences prefs;

    public AutoBuyConfig(Context context) {
        // Using the application context keeps this object from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("dd_reader_auto_buy", Context.MODE_PRIVATE);
    }

    public boolean isAutoBuy() {
        return prefs.getBoolean("auto_buy", false);
    }

    public void setAutoBuy(boolean autoBuy) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean("auto_buy", autoBuy).apply();
    }
}
