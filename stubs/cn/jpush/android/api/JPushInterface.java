/*
 * Stand-in for JPush (cn.jiguang.sdk:jpush, not served here). JPush registers the device with
 * its push servers; there is none here, so no push arrives. The settings the app makes are kept
 * for the process, and setAliasAndTags answers success (0) with what was set.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static int latestNotificationNumber;
    private static String alias;
    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        // A null alias or null tags here overwrite the alias or throw, whereas JPush takes null as
        // "leave unchanged" and an empty value as "clear".
        alias = newAlias;
        tags = new HashSet<>(newTags);
        final String setAlias = alias;
        final Set<String> setTags = new HashSet<>(tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, setAlias, setTags));
        }
    }
}
