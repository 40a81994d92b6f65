/*
 * Stand-in for the Ximalaya open SDK's PlayableModel: what the player can play (a track, a radio,
 * a schedule), known by its id and kind.
 */
package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

public class PlayableModel {
    @SerializedName("id")
    private long dataId;
    @SerializedName("kind")
    private String kind;

    public long getDataId() {
        return dataId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
