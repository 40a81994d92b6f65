/*
 * Stand-in for the Ximalaya open SDK's BoughtStatu: whether the signed-in listener bought one album.
 */
package com.ximalaya.ting.android.opensdk.model.pay;

import com.google.gson.annotations.SerializedName;

public class BoughtStatu {
    private long id;
    @SerializedName("has_bought")
    private boolean hasBought;

    public BoughtStatu(long id, boolean hasBought) {
        this.id = id;
        this.hasBought = hasBought;
    }

    public long getId() {
        return id;
    }

    public boolean isHasBought() {
        return hasBought;
    }
}
