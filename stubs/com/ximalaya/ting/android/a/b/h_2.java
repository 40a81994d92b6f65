/*
 * Stand-in for the Ximalaya SDK downloader's IXmDownloadTrackCallBack, under the obfuscated name that
 * the app's code uses (com.ximalaya.ting.android.a.b.h_2): what happens to the downloads, on the
 * main thread.
 */
package com.ximalaya.ting.android.a.b;

import com.ximalaya.ting.android.a.f.b_2;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public interface h_2 {
    /** The track waits for its turn. */
    void b(Track track);

    /** The track's download started. */
    void c(Track track);

    /** The track is downloaded. */
    void d(Track track);

    /** The track's download failed. */
    void a(Track track, Throwable error);

    /** The track's download was stopped. */
    void a(Track track, b_2.b_3 reason);

    /** Bytes of the track downloaded so far, of its size. */
    void a(Track track, long downloaded, long total);

    /** Downloads were removed. */
    void b();
}
