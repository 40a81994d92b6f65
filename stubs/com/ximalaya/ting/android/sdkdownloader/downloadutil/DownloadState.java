/*
 * Stand-in for the Ximalaya SDK downloader's DownloadState: the state of one track's download, with
 * the code that Track.getDownloadStatus() holds. valueOf(int) reads a code back.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

public enum DownloadState {
    NOADD(-1), WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) return state;
        }
        return NOADD;
    }
}
