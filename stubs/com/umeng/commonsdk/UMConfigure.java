/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served here): the start-up call
 * of the analytics, which here sends nothing (see MobclickAgent).
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Prints no logs, unlike Umeng's SDK.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
