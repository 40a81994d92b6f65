/*
 * Pages that start a download are passed to an ACTION_VIEW intent, so another app (usually the
 * browser) fetches the file. The web view itself never downloads.
 */
package com.ralrato.student.base.webView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that a web page offers for download to the system (the browser).
 */
public class ExternalDownloadListener implements DownloadListener {

    /**
     * The activity is used to start the intent, which lets it run without NEW_TASK.
     */
    private final Activity activity;

    public ExternalDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // no installed app can open this address
        }
    }
}
