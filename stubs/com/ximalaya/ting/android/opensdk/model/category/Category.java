/*
 * Stand-in for the Ximalaya open SDK's Category: one content category of the catalogue.
 */
package com.ximalaya.ting.android.opensdk.model.category;

import com.google.gson.annotations.SerializedName;

public class Category {
    private long id;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    @Override
    public String toString() {
        return "Category{id=" + id + ", name=" + categoryName + "}";
    }
}
