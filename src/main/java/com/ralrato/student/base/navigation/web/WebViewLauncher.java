/*
 * A pass-through to the seven-argument WebLauncher.open, which null-checks the context and packs
 * the intent extras.
 */
package com.ralrato.student.base.navigation.web;

import android.content.Context;

import com.ralrato.student.base.webView.WebLauncher;

/**
 * Opens a web page in {@link com.ralrato.student.base.webView.WebActivity}; the flags are
 * those of {@link WebLauncher#open(Context, String, String, String, boolean, boolean, boolean)}.
 */
public class WebViewLauncher {

    /**
     * Every argument is forwarded unchanged, so clearCache true makes the page load without the
     * web view's cache.
     */
    public static void launch(Context context, String from, String title, String url, boolean showTitle,
                              boolean showShare, boolean clearCache) {
        WebLauncher.open(context, from, title, url, showTitle, showShare, clearCache);
    }
}
