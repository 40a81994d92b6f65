/*
 * Stand-in for the Ximalaya SDK downloader's task Callback; CancelReason is why a download was
 * stopped.
 */
package com.ximalaya.ting.android.sdkdownloader.task;

public class Callback {
    public enum CancelReason {
        /** the user paused it */
        USER_CANCELLED
    }
}
