/*
 * Stand-in for the Ximalaya open SDK's SubordinatedAlbum: the album that a track belongs to.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class SubordinatedAlbum {
    @SerializedName("id")
    private long albumId;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;

    public SubordinatedAlbum(long albumId, String albumTitle, String coverUrlLarge) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrlLarge = coverUrlLarge;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
