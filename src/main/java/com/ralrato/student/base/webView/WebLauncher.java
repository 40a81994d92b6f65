/*
 * Packs the page options into intent extras using WebActivity's keys and starts that activity. A
 * null context does nothing.
 */
package com.ralrato.student.base.webView;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a web page in {@link WebActivity}.
 */
public class WebLauncher {

    /**
     * The six-argument form keeps the cache, because it always passes clearCache as false.
     */
    public static void open(Context context, String from, String title, String url, boolean showTitle, boolean showShare) {
        open(context, from, title, url, showTitle, showShare, false);
    }

    /**
     * @param from       the opening screen, for the log
     * @param showTitle  whether the title bar shows
     * @param showShare  whether the title bar offers to share the page
     * @param clearCache whether the page is loaded fresh, without the web view's cache
     */
    public static void open(Context context, String from, String title, String url, boolean showTitle,
                            boolean showShare, boolean clearCache) {
        // Without a context no intent can be built, so the call silently returns.
        if (context != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(WebActivity.EXTRA_FROM, from);
            intent.putExtra(WebActivity.EXTRA_TITLE, title);
            intent.putExtra(WebActivity.EXTRA_URL, url);
            intent.putExtra(WebActivity.EXTRA_SHOW_TITLE, showTitle);
            intent.putExtra(WebActivity.EXTRA_SHOW_SHARE, showShare);
            intent.putExtra(WebActivity.EXTRA_CLEAR_CACHE, clearCache);
            // The context is used as it is, without NEW_TASK, so a non-activity context may not be
            // able to start the screen.
            context.startActivity(intent);
        }
    }
}
