/*
 * Stand-in for the Ximalaya open SDK's AlbumPriceTypeDetail: one way to buy a paid album, with its
 * price and discounted price.
 */
package com.ximalaya.ting.android.opensdk.model.pay;

import com.google.gson.annotations.SerializedName;

public class AlbumPriceTypeDetail {
    @SerializedName("price_type")
    private int priceType;
    private double price;
    @SerializedName("discounted_price")
    private double discountedPrice;

    public double getDiscountedPrice() {
        return discountedPrice;
    }
}
