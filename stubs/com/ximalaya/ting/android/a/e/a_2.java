/*
 * Stand-in for the Ximalaya SDK downloader's XmDownloadAlbum, under the obfuscated name that the
 * app's code uses (com.ximalaya.ting.android.a.e.a_2): an album that has downloads, with how many.
 */
package com.ximalaya.ting.android.a.e;

public class a_2 {
    private final long albumId;
    private final String albumTitle;
    private final String coverUrl;
    private final long trackCount;

    public a_2(long albumId, String albumTitle, String coverUrl, long trackCount) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrl = coverUrl;
        this.trackCount = trackCount;
    }

    /** album id */
    public long a() {
        return albumId;
    }

    /** album title */
    public String b() {
        return albumTitle;
    }

    /** cover */
    public String e() {
        return coverUrl;
    }

    /** number of its downloads */
    public long f() {
        return trackCount;
    }
}
