/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the SDK's start-up. It keeps the application context and the app key for the SDK's classes.
 * The vendor's SDK then checks the key with its server (AuthInitListener); that server is not
 * here, so the key stays unchecked and the offline functions stay unauthorised (see Auth).
 */
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {
    public static String mAppKey;
    private static Context context;

    public static void init(Context ctx, String appKey) {
        context = ctx.getApplicationContext();
        mAppKey = appKey;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
