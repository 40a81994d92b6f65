/*
 * Stand-in for the Ximalaya SDK downloader's RequestTracker: told of each download request's life.
 */
package com.ximalaya.ting.android.sdkdownloader.http.app;

import com.ximalaya.ting.android.sdkdownloader.http.RequestParams;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;

public interface RequestTracker {
    /** waiting */
    void a(RequestParams params);

    /** started */
    void b(RequestParams params);

    /** request created */
    void a(UriRequest request);

    /** succeeded with result */
    void a(UriRequest request, Object result);

    /** removed */
    void b(UriRequest request);

    /** cancelled */
    void c(UriRequest request);

    /** failed */
    void a(UriRequest request, Throwable error, boolean isCallbackError);

    /** finished, whatever the outcome */
    void d(UriRequest request);
}
