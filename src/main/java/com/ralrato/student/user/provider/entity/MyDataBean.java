/*
 * A flat, read-only record of the personal tab's figures; every field has a getter and none has a
 * setter.
 */
package com.ralrato.student.user.provider.entity;

import java.io.Serializable;

/**
 * The personal tab's figures (/index/getPersonalIndex): the user, the class, coins, experience and unread messages.
 */
public class MyDataBean implements Serializable {
    private String realName;
    private String nickName;
    private String headImgUrl;
    private String schoolName;
    /**
     * grade and classNum are bare numbers; building a class label from them is left to callers.
     */
    private int grade;
    private int classNum;
    private int classId;
    /**
     * False unless set, the same value an answer without this field leaves.
     */
    private boolean joinedGroup;
    private int coin;
    private int level;
    private int exp;
    /**
     * Also 0 unless set, so a caller dividing exp by fullExp must guard against zero.
     */
    private int fullExp;
    private int treeingUserNum;
    /**
     * Unread count; it is 0 both when nothing is unread and when the field was missing.
     */
    private int noReadMsgNum;

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getGrade() {
        return grade;
    }

    public int getClassNum() {
        return classNum;
    }

    public int getClassId() {
        return classId;
    }

    public boolean isJoinedGroup() {
        return joinedGroup;
    }

    public int getCoin() {
        return coin;
    }

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getFullExp() {
        return fullExp;
    }

    public int getTreeingUserNum() {
        return treeingUserNum;
    }

    public int getNoReadMsgNum() {
        return noReadMsgNum;
    }

}
