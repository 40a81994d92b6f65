/*
 * Holds the context it is given in a field that nothing here reads. Construction and the empty
 * release() are all it does.
 */
package com.dangdang.zframework.network.request;

import android.content.Context;

/**
 * The data holder that the plugin manager hands to the plugin's screens. It holds the context it
 * is made with and nothing else, so release() has nothing to free.
 */
public class DataManager {
    private final Context context;

    public DataManager(Context context) {
        this.context = context;
    }

    public void release() {
    }
}
