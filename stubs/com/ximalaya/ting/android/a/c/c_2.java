/*
 * Stand-in for the Ximalaya SDK downloader's AddDownloadException, under the obfuscated name that the
 * app's code uses (com.ximalaya.ting.android.a.c.c_2): why the downloader refused an operation.
 */
package com.ximalaya.ting.android.a.c;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
