/*
 * Tests for an installed package by asking the package manager for its info. A package that is
 * found returns true, and the NameNotFoundException thrown for a missing one becomes false.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat app, which the WeChat payment needs, is installed.
 */
public class WeChatUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
