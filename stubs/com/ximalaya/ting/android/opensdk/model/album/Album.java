/*
 * Stand-in for the Ximalaya open SDK's Album: an album of the catalogue
 * (stubs/com/ximalaya/ting/android/opensdk/catalog.json) with its category, counts and, for a paid
 * album, its price types.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.pay.AlbumPriceTypeDetail;

import java.util.ArrayList;
import java.util.List;

public class Album {
    private long id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("album_intro")
    private String albumIntro;
    @SerializedName("category_id")
    private long categoryId;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("include_track_count")
    private long includeTrackCount;
    @SerializedName("estimated_track_count")
    private int estimatedTrackCount;
    @SerializedName("is_paid")
    private boolean paid;
    @SerializedName("sale_intro")
    private String saleIntro;
    /** 1: bought track by track, 2: bought as a whole */
    @SerializedName("composed_price_type")
    private int composedPriceType;
    @SerializedName("price_type_info")
    private List<AlbumPriceTypeDetail> priceTypeInfos = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public void setIncludeTrackCount(long includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }

    public int getEstimatedTrackCount() {
        return estimatedTrackCount;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getSaleIntro() {
        return saleIntro;
    }

    public int getComposedPriceType() {
        return composedPriceType;
    }

    public List<AlbumPriceTypeDetail> getPriceTypeInfos() {
        return priceTypeInfos;
    }
}
