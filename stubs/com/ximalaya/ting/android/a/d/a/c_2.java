/*
 * Stand-in for the Ximalaya SDK downloader's RequestTracker, under the obfuscated name that the app's
 * code uses (com.ximalaya.ting.android.a.d.a.c_2): told of each download request's life.
 */
package com.ximalaya.ting.android.a.d.a;

import com.ximalaya.ting.android.a.d.e_2;

public interface c_2 {
    /** waiting */
    void a(e_2 params);

    /** started */
    void b(e_2 params);

    /** request created */
    void a(com.ximalaya.ting.android.a.d.c.c_2 request);

    /** succeeded with result */
    void a(com.ximalaya.ting.android.a.d.c.c_2 request, Object result);

    /** removed */
    void b(com.ximalaya.ting.android.a.d.c.c_2 request);

    /** cancelled */
    void c(com.ximalaya.ting.android.a.d.c.c_2 request);

    /** failed */
    void a(com.ximalaya.ting.android.a.d.c.c_2 request, Throwable error, boolean isCallbackError);

    /** finished, whatever the outcome */
    void d(com.ximalaya.ting.android.a.d.c.c_2 request);
}
