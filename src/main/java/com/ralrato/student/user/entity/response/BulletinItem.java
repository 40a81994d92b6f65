/*
 * Holds one message row for the message list. Unlike BulletinDetail, it carries only the text,
 * type, time and a read flag, with no post or rewards.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One message of the message list.
 */
public class BulletinItem implements Serializable {
    private int bulletinId;
    private int typeId;
    private String title;
    private String content;
    private String createtime;
    /**
     * isReading is the one writable field.
     */
    private int isReading;

    public int getBulletinId() {
        return bulletinId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getIsReading() {
        return isReading;
    }

    /**
     * Lets a row's read state change in place without building a new object or reloading the page.
     */
    public void setIsReading(int isReading) {
        this.isReading = isReading;
    }

}
