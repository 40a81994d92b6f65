/*
 * Pairs a question id with the answer strings given for it. The constructor creates an empty
 * ArrayList, and the getter makes a new one if setAnswerList(null) cleared it, so getAnswerList
 * never returns null.
 */
package com.ralrato.student.school.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 *同步回复提交的试题的实体类
 */

public class CommitQuestionBean {
    private int questionId;
    private List<String> answerList;

    public CommitQuestionBean() {
        initAnswerList();
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswerList() {
        if (answerList == null) {
            initAnswerList();
        }
        return answerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    private void initAnswerList() {
        this.answerList = new ArrayList<>();
    }
}
