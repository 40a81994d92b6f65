/*
 * Serializable value holder for one FM category, the element type of the list FmCategoryApi
 * returns, read and written only through plain getters and setters.
 */
package com.ralrato.student.read.listenbook.provider.entity;

import java.io.Serializable;

/**
 * FM电台分类
 */
public class FmCategory implements Serializable {

    /**
     * Numeric category id; it stays 0 until set.
     */
    private int typeId;
    /**
     * The two icon URL fields, einkIconUrl and phoneIconUrl, are independent, and either stays
     * null if never set.
     */
    private String einkIconUrl;
    private String phoneIconUrl;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getEinkIconUrl() {
        return einkIconUrl;
    }

    public void setEinkIconUrl(String einkIconUrl) {
        this.einkIconUrl = einkIconUrl;
    }

    public String getPhoneIconUrl() {
        return phoneIconUrl;
    }

    public void setPhoneIconUrl(String phoneIconUrl) {
        this.phoneIconUrl = phoneIconUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
