/*
 * Stand-in for the Ximalaya SDK downloader's IDoSomethingProgress, under the obfuscated name that the
 * app's code uses (com.ximalaya.ting.android.a.b.e_2): the outcome of a batch operation of the
 * downloader (adding or removing downloads), on the main thread.
 */
package com.ximalaya.ting.android.a.b;

import com.ximalaya.ting.android.a.c.c_2;

public interface e_2 {
    /** The operation was accepted and begins. */
    void a();

    /** The operation is done. */
    void b();

    /** The operation was refused. */
    void a(c_2 exception);
}
