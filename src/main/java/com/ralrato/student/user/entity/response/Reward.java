/*
 * Plain value holder for one reward: an icon address, a name and a count, read through getters
 * only.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One reward that a message carries.
 */
public class Reward implements Serializable {
    private String iconUrl;
    private String name;
    private int num;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

}
