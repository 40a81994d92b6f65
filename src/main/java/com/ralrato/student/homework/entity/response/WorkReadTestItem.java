/*
 * Holds one reading test question: its id, type code, title, option texts and the student's saved
 * answer, all read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：阅读测验的一道题；type 2 为多选，userAnswer 是已选选项序号，逗号分隔
 */
public class WorkReadTestItem implements Serializable {

    private int questionId;
    private int type;
    private String title;
    private List<String> options;
    private String userAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

}
