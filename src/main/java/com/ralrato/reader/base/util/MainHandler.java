/*
 * A lazily created singleton Handler bound to the main looper, so any work posted through it runs
 * on the UI thread.
 */
package com.ralrato.reader.base.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private MainHandler(Looper looper) {
        super(looper);
    }

    static MainHandler instance;

    /**
     * Being synchronized ensures only one instance is ever created, even when threads race on the
     * first call.
     */
    public static synchronized Handler getInstance() {
        if (instance == null) {
            instance = new MainHandler(Looper.getMainLooper());
        }
        return instance;
    }
}
