/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * whether the app holds a permission.
 */
package com.youdao.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    public static boolean isPermissionGranted(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
