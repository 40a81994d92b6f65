package com.dangdang.zframework.network.request;

import android.content.Context;

/**
 * The data holder that the plugin manager hands to the plugin's screens. It keeps nothing of its
 * own yet, so release() has nothing to free.
 */
public class DataManager {
    private final Context context;

    public DataManager(Context context) {
        this.context = context;
    }

    public void release() {
    }
}
