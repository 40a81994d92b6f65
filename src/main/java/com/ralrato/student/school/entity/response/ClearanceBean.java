/*
 * Read-only data for one level, with no setters. The status field uses the same three codes as the
 * essay rows.
 */
package com.ralrato.student.school.entity.response;

/**
 * 阅读闯关的一个关卡: its number, how many essays it holds and its status (0 locked, 1 being
 * challenged, 2 passed).
 */
public class ClearanceBean {

    private int level;
    private int articleCount;
    private int status;

    public int getLevel() {
        return level;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getStatus() {
        return status;
    }
}
