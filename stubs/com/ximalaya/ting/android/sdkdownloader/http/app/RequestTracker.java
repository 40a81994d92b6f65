/*
 * Stand-in for the Ximalaya SDK downloader's RequestTracker: told of each download request's life.
 */
package com.ximalaya.ting.android.sdkdownloader.http.app;

import com.ximalaya.ting.android.sdkdownloader.http.RequestParams;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;

public interface RequestTracker {
    /** waiting */
    void onWaiting(RequestParams params);

    /** started */
    void onStart(RequestParams params);

    /** request created */
    void onRequestCreated(UriRequest request);

    /** succeeded with result */
    void onSuccess(UriRequest request, Object result);

    /** removed */
    void onRemoved(UriRequest request);

    /** cancelled */
    void onCancelled(UriRequest request);

    /** failed */
    void onError(UriRequest request, Throwable error, boolean isCallbackError);

    /** finished, whatever the outcome */
    void onFinished(UriRequest request);
}
