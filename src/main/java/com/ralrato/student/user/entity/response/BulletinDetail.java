/*
 * Repeats the list fields of BulletinItem without inheriting them. It adds what opening a message
 * reveals: the post it concerns, reached through MsgSocialCircleItem and then MsgNoteItem, plus a
 * list of Reward entries and a flag for whether they were taken.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One message with the post it tells of and the rewards it carries.
 */
public class BulletinDetail implements Serializable {
    private int bulletinId;
    private int typeId;
    private String title;
    private String content;
    private String createtime;
    /**
     * Reaching the book takes getSocialCircle().getNote(), and either step may return null.
     */
    private MsgSocialCircleItem socialCircle;
    /**
     * Returned as held, so a message without rewards may give null or an empty list.
     */
    private List<Reward> rewardList;
    /**
     * An int flag rather than a boolean; its values are not interpreted here.
     */
    private int isGot;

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

    public MsgSocialCircleItem getSocialCircle() {
        return socialCircle;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public int getIsGot() {
        return isGot;
    }

}
