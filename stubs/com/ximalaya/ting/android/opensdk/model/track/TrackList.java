/*
 * Stand-in for the Ximalaya open SDK's TrackList: one page of an album's tracks with the album's
 * title, intro and cover and the page counts.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackList {
    @SerializedName("album_id")
    private long albumId;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("album_intro")
    private String albumIntro;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("current_page")
    private int currentPage;
    private List<Track> tracks;

    public TrackList(long albumId, String albumTitle, String albumIntro, String coverUrlLarge,
                     int totalPage, int totalCount, int currentPage, List<Track> tracks) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.coverUrlLarge = coverUrlLarge;
        this.totalPage = totalPage;
        this.totalCount = totalCount;
        this.currentPage = currentPage;
        this.tracks = tracks;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    @Override
    public String toString() {
        return "TrackList{albumId=" + albumId + ", albumTitle=" + albumTitle + ", page=" + currentPage
                + "/" + totalPage + ", totalCount=" + totalCount + "}";
    }
}
