/*
 * Holds the user's standing: avatar, level with its stars, two title strings, and current against
 * full experience.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The user's level, title and experience.
 */
public class LevelUserInfo implements Serializable {
    private String headImgUrl;
    private int level;
    private int levelStar;
    private String userTitle;
    /**
     * userTitle and titleDisplayName are two separate strings; this class does not choose between
     * them.
     */
    private String titleDisplayName;
    private int exp;
    /**
     * exp against fullExp gives progress: with exp 30 and fullExp 120, a bar fills a quarter. A
     * fullExp of 0 must be handled before dividing.
     */
    private int fullExp;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelStar() {
        return levelStar;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getTitleDisplayName() {
        return titleDisplayName;
    }

    public int getExp() {
        return exp;
    }

    public int getFullExp() {
        return fullExp;
    }

}
