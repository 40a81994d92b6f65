/*
 * Stand-in for the Ximalaya SDK downloader's IXmDownloadTrackCallBack: what happens to the
 * downloads, on the main thread.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public interface IXmDownloadTrackCallBack {
    /** The track waits for its turn. */
    void onWaiting(Track track);

    /** The track's download started. */
    void onStarted(Track track);

    /** The track is downloaded. */
    void onSuccess(Track track);

    /** The track's download failed. */
    void onError(Track track, Throwable error);

    /** The track's download was stopped. */
    void onCancelled(Track track, Callback.CancelReason reason);

    /** Bytes of the track downloaded so far, of its size. */
    void onProgress(Track track, long downloaded, long total);

    /** Downloads were removed. */
    void onRemoved();
}
