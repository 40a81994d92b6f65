/*
 * Builds the answer sheet that is sent when a test is handed in, with one AnswerBean per question
 * held in answerList. Unlike the response beans it is mutable. Each AnswerBean can start with an
 * empty answer and be filled later through setAnswers.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 * 答题卡: the answer of each question, sent as a JSON list of {questionId, answers}.
 */
public class CommitAnswerBean {

    private List<AnswerBean> answerList;

    public List<AnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * The question id is fixed at construction; only the answer can change afterwards.
     */
    public static class AnswerBean {
        private int questionId;
        /**
         * The chosen option's index as a string; empty while the question is unanswered.
         */
        private String answers;

        public AnswerBean(int questionId, String answers) {
            this.questionId = questionId;
            this.answers = answers;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getAnswers() {
            return answers;
        }

        /**
         * Overwrites the previous choice, so picking again replaces rather than adds.
         */
        public void setAnswers(String answers) {
            this.answers = answers;
        }

        @Override
        public String toString() {
            // For logging. The answer is quoted, so an unanswered question shows as ''.
            return "AnswerBean{questionId=" + questionId + ", answers='" + answers + "'}";
        }
    }
}
