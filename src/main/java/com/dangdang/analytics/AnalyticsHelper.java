/*
 * Forwards lifecycle, page, event and error reports to the Umeng MobclickAgent through static
 * methods. Each method does nothing unless the public flag crashCatchingEnabled is true. Callers
 * pair trackResume with trackPause, trackPageStart with trackPageEnd, and beginEvent with
 * endEvent, passing the same context, page name or event id to both calls of a pair.
 */
package com.dangdang.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics helper — wraps UmengAnalytics.
 * Gated by crashCatchingEnabled flag.
 */
public class AnalyticsHelper {

    /**
     * This one switch is read by every method here, and it starts false, so no call reaches
     * MobclickAgent until some code sets it to true.
     */
    public static boolean crashCatchingEnabled = false;

    /**
     * The switch for the agent's uncaught-exception catching is itself gated, so
     * crashCatchingEnabled must be set to true before this call for it to have any effect.
     */
    public static void setCrashCatching(boolean enable) {
        if (crashCatchingEnabled) {
            MobclickAgent.setCatchUncaughtExceptions(enable);
        }
    }

    public static void setActivityDurationTracking(boolean enable) {
        if (crashCatchingEnabled) {
            MobclickAgent.openActivityDurationTrack(enable);
        }
    }

    public static void trackResume(Context context) {
        if (crashCatchingEnabled) {
            MobclickAgent.onResume(context);
        }
    }

    public static void trackPause(Context context) {
        if (crashCatchingEnabled) {
            MobclickAgent.onPause(context);
        }
    }

    public static void trackPageStart(String pageName) {
        if (crashCatchingEnabled) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void trackPageEnd(String pageName) {
        if (crashCatchingEnabled) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void trackProcessKill(Context context) {
        if (crashCatchingEnabled) {
            MobclickAgent.onKillProcess(context);
        }
    }

    public static void reportError(Context context, String errorInfo) {
        if (crashCatchingEnabled) {
            MobclickAgent.reportError(context, errorInfo);
        }
    }

    public static void beginEvent(Context context, String eventId) {
        if (crashCatchingEnabled) {
            MobclickAgent.onEventBegin(context, eventId);
        }
    }

    public static void endEvent(Context context, String eventId) {
        if (crashCatchingEnabled) {
            MobclickAgent.onEventEnd(context, eventId);
        }
    }

    public static void trackEvent(Context context, String eventId) {
        if (crashCatchingEnabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }
}
