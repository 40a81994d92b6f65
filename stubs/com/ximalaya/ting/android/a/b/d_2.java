/*
 * Stand-in for the Ximalaya SDK downloader's DownloadState, under the obfuscated name that the app's
 * code uses (com.ximalaya.ting.android.a.b.d_2): the state of one track's download, with the code
 * that Track.getDownloadStatus() holds. a(int) reads a code back.
 */
package com.ximalaya.ting.android.a.b;

public enum d_2 {
    NOADD(-1), WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    d_2(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static d_2 a(int value) {
        for (d_2 state : values()) {
            if (state.value == value) return state;
        }
        return NOADD;
    }
}
