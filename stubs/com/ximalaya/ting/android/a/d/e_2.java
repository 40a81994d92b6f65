/*
 * Stand-in for the Ximalaya SDK downloader's RequestParams, under the obfuscated name that the app's
 * code uses (com.ximalaya.ting.android.a.d.e_2): what one download asks for.
 */
package com.ximalaya.ting.android.a.d;

public class e_2 {
    private final String uri;

    public e_2(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
