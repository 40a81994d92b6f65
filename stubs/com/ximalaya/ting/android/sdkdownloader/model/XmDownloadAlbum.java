/*
 * Stand-in for the Ximalaya SDK downloader's XmDownloadAlbum: an album that has downloads, with how
 * many.
 */
package com.ximalaya.ting.android.sdkdownloader.model;

public class XmDownloadAlbum {
    private final long albumId;
    private final String albumTitle;
    private final String coverUrl;
    private final long trackCount;

    public XmDownloadAlbum(long albumId, String albumTitle, String coverUrl, long trackCount) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrl = coverUrl;
        this.trackCount = trackCount;
    }

    /** album id */
    public long getAlbumId() {
        return albumId;
    }

    /** album title */
    public String getAlbumTitle() {
        return albumTitle;
    }

    /** cover */
    public String getCoverUrl() {
        return coverUrl;
    }

    /** number of its downloads */
    public long getTrackCount() {
        return trackCount;
    }
}
