/*
 * Holds one essay of a test paper: its HTML content and its questions, each with an id, the
 * question text and the options. There are no setters.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 * 试卷中的一篇短文: its HTML content and its questions, answered with the option letters A-D.
 */
public class PagerBean {

    private String content;
    private List<QuestionsBean> questions;

    public String getContent() {
        return content;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private int questionId;
        /**
         * Unlike the other question beans, the text field is named question, not title.
         */
        private String question;
        private List<String> options;

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestion() {
            return question;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
