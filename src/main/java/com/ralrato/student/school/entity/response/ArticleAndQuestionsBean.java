/*
 * Holds one clearance essay as the server sends it: the article's HTML content and its list of
 * questions, each with an id, a title and its options. There are no setters, so the fields are
 * only read after the object is filled.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 * 闯关短文: the essay (HTML content) and its questions; an answer is the index of the chosen
 * option.
 */
public class ArticleAndQuestionsBean {

    /**
     * The article is wrapped in its own nested type rather than held as a bare string.
     */
    private ArticleBean article;
    private List<QuestionsBean> questions;

    public ArticleBean getArticle() {
        return article;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class ArticleBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class QuestionsBean {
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
}
