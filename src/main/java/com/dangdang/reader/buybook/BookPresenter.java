/*
 * A lazily created process-wide singleton that passes event names on to the analytics helper.
 */
package com.dangdang.reader.buybook;

import android.content.Context;

import com.dangdang.analytics.AnalyticsHelper;

/**
 * Reports what the reader does (copies, lines, notes, bookmarks, borrowing) to the app's
 * statistics, as events with their details.
 */
public class BookPresenter {
    private static BookPresenter instance;
    private final Context context;

    private BookPresenter(Context context) {
        // Only the application context is kept, since the singleton lives as long as the process
        // and would otherwise hold a screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized BookPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new BookPresenter(context);
        }
        return instance;
    }

    /** An event and its details as name, value pairs. */
    public void trackEvent(String event, String... details) {
        AnalyticsHelper.trackEvent(context, event);
    }
}
