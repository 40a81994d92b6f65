/*
 * Holds one store banner: id, title, cover, type, type target id and url. There are no setters, so
 * values come only from whatever builds or deserializes the object.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 书城轮播图；type 1 网页，2 书单，3 专题，4 阅读测评
 */
public class Banner implements Serializable {
    private int id;
    private String title;
    private String cover;
    private int type;
    /**
     * Interpreted together with type, so the same number can point to different kinds of target.
     */
    private int typeId;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }
}
