/*
 * Passes the class's simple name to both calls, so a page's start and end match; same-named
 * classes in different packages report the same name.
 */
package com.ralrato.reader.base.utils;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics: reports when a page becomes visible and when it is left, named by its class.
 */
public class VisibilityTracker {

    public static void onPageStart(Class<?> page) {
        MobclickAgent.onPageStart(page.getSimpleName());
    }

    public static void onPageEnd(Class<?> page) {
        MobclickAgent.onPageEnd(page.getSimpleName());
    }
}
