/*
 * Stand-in for the Ximalaya SDK downloader's RequestParams: what one download asks for.
 */
package com.ximalaya.ting.android.sdkdownloader.http;

public class RequestParams {
    private final String uri;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
