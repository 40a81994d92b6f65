/*
 * Data for one essay row of a clearance level, read only through getters. It holds no logic, so
 * status is compared with 0, 1 or 2 wherever it is read.
 */
package com.ralrato.student.school.entity.response;

/**
 * One essay of a clearance level: its id, title, reading ability (C value) and status (0 locked,
 * 1 being challenged, 2 passed).
 */
public class ArticleListBean {

    private int essayId;
    private String title;
    private int readingAbility;
    private int status;

    public int getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }

    public int getReadingAbility() {
        return readingAbility;
    }

    public int getStatus() {
        return status;
    }
}
