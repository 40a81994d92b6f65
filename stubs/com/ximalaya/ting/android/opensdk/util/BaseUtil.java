/*
 * Stand-in for the Ximalaya open SDK's BaseUtil: tells whether this process is the app's main one
 * (its name is the package name).
 */
package com.ximalaya.ting.android.opensdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class BaseUtil {
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // the process list does not name this process: it is the app's only one
        return true;
    }
}
