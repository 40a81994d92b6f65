/*
 * Holds the answers for one book's questions as an integer success flag and a list of
 * QuestionAnswerBean, each pairing a question id with its answer text. There are no checks, so
 * questionAnswer stays null until it is set.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 *一本书试题答案的实体类
 */

public class ReadBookResultBean {

    /**
     * isSuccess is kept as an int; nothing here checks or maps its value.
     */
    private int isSuccess;
    private List<QuestionAnswerBean> questionAnswer;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<QuestionAnswerBean> getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(List<QuestionAnswerBean> questionAnswer) {
        this.questionAnswer = questionAnswer;
    }


    /**
     * Because the class is static and nested, it can be built without an outer ReadBookResultBean,
     * as a list element needs.
     */
    public static class QuestionAnswerBean {

        private String answer;
        private int questionId;

        @Override
        public String toString() {
            return "QuestionAnswerBean{" +
                    "answer='" + answer + '\'' +
                    ", questionId=" + questionId +
                    '}';
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
