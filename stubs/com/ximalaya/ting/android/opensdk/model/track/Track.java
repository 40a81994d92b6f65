/*
 * Stand-in for the Ximalaya open SDK's Track: one audio track of an album as the catalogue
 * (stubs/com/ximalaya/ting/android/opensdk/catalog.json) describes it, with its pay flags and the
 * downloader's record of it. Parcelled as its JSON form.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel implements Parcelable {
    private static final Gson GSON = new Gson();

    @SerializedName("album_id")
    private long albumId;
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    /** seconds */
    private int duration;
    @SerializedName("play_count")
    private int playCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("is_paid")
    private boolean paid;
    @SerializedName("is_free")
    private boolean free;
    private boolean authorized;
    /** seconds of the free sample of a paid track */
    @SerializedName("sample_duration")
    private int sampleDuration;
    @SerializedName("is_audition")
    private boolean audition;
    @SerializedName("download_size")
    private long downloadSize;
    @SerializedName("downloaded_size")
    private long downloadedSize;
    @SerializedName("download_status")
    private int downloadStatus = -1;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;
    private boolean checked;

    public Track() {
        setKind("track");
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** The track belongs to a paid album. */
    public boolean isPaid() {
        return paid;
    }

    /** The track must be bought before it is played in full or downloaded. */
    public boolean isPayTrack() {
        return paid && !free;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /** Only free and bought tracks may be downloaded. */
    public boolean isCanDownload() {
        return !isPayTrack() || authorized;
    }

    public int getSampleDuration() {
        return sampleDuration;
    }

    /** The player plays only the sample of this track. */
    public boolean isAudition() {
        return audition;
    }

    public void setAudition(boolean audition) {
        this.audition = audition;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A copy that the caller may change without touching the catalogue's track. */
    public Track copy() {
        return GSON.fromJson(GSON.toJson(this), Track.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return GSON.fromJson(source.readString(), Track.class);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
