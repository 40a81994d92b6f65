/*
 * Holds what a sign-in or registration returns: the session token plus the user's profile, school
 * placement and balances, all read-only. Nothing here stores or refreshes the token, so whoever
 * receives this object must keep it.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The signed-in user that /signIn and /registerV2 answer, with the login token.
 */
public class LoginResultBean implements Serializable {

    /**
     * A plain String with no expiry field next to it.
     */
    private String token;
    private int userId;
    private String userName;
    private String realName;
    private String headImgUrl;
    private int sex;
    private int schoolId;
    /**
     * grade and classNum give placement as numbers, while classId identifies the class itself;
     * they are kept separately.
     */
    private int grade;
    private int classNum;
    private int classId;
    /**
     * coin is an int balance, so no fractional amounts are held.
     */
    private int coin;
    /**
     * exp and fullExp form the same pair as in LevelUserInfo, so progress is derived the same way.
     */
    private int exp;
    private int fullExp;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getSchoolId() {
        return schoolId;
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

    public int getCoin() {
        return coin;
    }

    public int getExp() {
        return exp;
    }

    public int getFullExp() {
        return fullExp;
    }
}
