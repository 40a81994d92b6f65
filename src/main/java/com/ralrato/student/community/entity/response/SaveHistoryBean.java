/*
 * A serializable bean for one search-history entry: the id, name and author of a recitation text
 * plus three int codes. SearchReciteResponseBean.RowsBean extends it, so a search result row and a
 * stored history entry share the same fields.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

/**
 * A recitation text the reader opened from a search, kept in the local search history.
 */
public class SaveHistoryBean implements Serializable {
    /**
     * Nothing here stops two entries with the same id from being kept in one history list.
     */
    private int resourcesId;
    private String resourcesName;
    private String author;
    /**
     * category, times and type hold Java's default 0 until a setter or the data source fills them.
     */
    private int category;
    private int times;
    private int type;

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
