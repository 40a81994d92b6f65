/*
 * Pairs a questionId with its answer text for a request; it is Serializable, so it can travel in
 * Intents or Bundles.
 */
package com.ralrato.student.homework.entity.request;

import java.io.Serializable;

/**
 * 描述：一道测验题的作答，answer 是选项序号，逗号分隔
 */
public class Answer implements Serializable {

    private int questionId;
    private String answer;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
