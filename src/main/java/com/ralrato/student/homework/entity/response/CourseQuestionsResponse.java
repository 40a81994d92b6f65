/*
 * Holds one course test question: its id, its title and its option texts in list order, all read
 * through getters only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：课程测评的一道单选题
 */
public class CourseQuestionsResponse implements Serializable {

    private int questionId;
    private String title;
    private List<String> options;

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

}
