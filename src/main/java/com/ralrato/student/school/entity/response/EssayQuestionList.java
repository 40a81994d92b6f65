/*
 * Holds one question of a short essay with its id, title and options.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 * One question of a short essay; its answer is the index of the chosen option in the order the
 * server sent them.
 */
public class EssayQuestionList {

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

    /**
     * The only setter, so the option list is the one field that can be replaced after reading.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }
}
