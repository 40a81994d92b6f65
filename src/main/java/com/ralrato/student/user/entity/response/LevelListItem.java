/*
 * Plain read-only record of one level row.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One level: its number, its title and the experience it needs.
 */
public class LevelListItem implements Serializable {
    private int level;
    private String title;
    /**
     * LevelListAdapter shows exp as plain digits and level behind an "LV" prefix.
     */
    private int exp;

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public int getExp() {
        return exp;
    }

}
