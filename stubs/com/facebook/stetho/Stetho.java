/*
 * Stand-in for Stetho (com.facebook.stetho:stetho, not served here). Stetho opens the app to
 * Chrome's developer tools over adb; there is no such debugger here, so nothing is opened.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
