/*
 * Stand-in for xUtils3 (org.xutils:xutils, not served here): the holder of the application
 * that the helpers (DensityUtil) read.
 */
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;

    private x() {
    }

    public static Application app() {
        // Gives null before Ext.init in this stub; xUtils throws instead.
        return app;
    }

    public static class Ext {
        public static void init(Application app) {
            x.app = app;
        }
    }
}
