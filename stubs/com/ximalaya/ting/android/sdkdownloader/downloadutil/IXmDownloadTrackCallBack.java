/*
 * Stand-in for the Ximalaya SDK downloader's IXmDownloadTrackCallBack: what happens to the
 * downloads, on the main thread.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public interface IXmDownloadTrackCallBack {
    /** The track waits for its turn. */
    void b(Track track);

    /** The track's download started. */
    void c(Track track);

    /** The track is downloaded. */
    void d(Track track);

    /** The track's download failed. */
    void a(Track track, Throwable error);

    /** The track's download was stopped. */
    void a(Track track, Callback.CancelReason reason);

    /** Bytes of the track downloaded so far, of its size. */
    void a(Track track, long downloaded, long total);

    /** Downloads were removed. */
    void b();
}
