/*
 * Passes its source, title and url to WebLauncher.open with the two flags fixed to true and false.
 */
package com.ralrato.student.base.common.web;

import android.content.Context;

import com.ralrato.student.base.webView.WebLauncher;

/**
 * Opens a web page with its title bar in {@link com.ralrato.student.base.webView.WebActivity}.
 */
public class WebViewLauncher {

    public static void launch(Context context, String from, String title, String url) {
        WebLauncher.open(context, from, title, url, true, false);
    }
}
