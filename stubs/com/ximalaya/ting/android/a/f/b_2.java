/*
 * Stand-in for the Ximalaya SDK downloader's task callback class, under the obfuscated name that the
 * app's code uses (com.ximalaya.ting.android.a.f.b_2); b_3 is why a download was stopped.
 */
package com.ximalaya.ting.android.a.f;

public class b_2 {
    public enum b_3 {
        /** the user paused it */
        USER_CANCELLED
    }
}
