/*
 * One entry of the notice index: a type number, its title and how many notices of that type are
 * unread.
 */
package com.ralrato.student.user.provider.entity;

import java.io.Serializable;

/**
 * One notice type of the notice index (/v2/bulletin/getBulletinIndex).
 */
public class NoticeHomeResponse implements Serializable {
    private int type;
    private String title;
    private int noReadNum;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getNoReadNum() {
        return noReadNum;
    }

}
