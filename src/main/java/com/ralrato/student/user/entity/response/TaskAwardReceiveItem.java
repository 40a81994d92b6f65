/*
 * Describes one received task reward: its text, time, prop name and count, and experience, all
 * read-only through getters.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One task reward that was received.
 */
public class TaskAwardReceiveItem implements Serializable {
    private String content;
    /**
     * The time stays a raw string; nothing here parses it.
     */
    private String createtime;
    private String propName;
    private int propNum;
    private int exp;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPropName() {
        return propName;
    }

    public int getPropNum() {
        return propNum;
    }

    public int getExp() {
        return exp;
    }

}
