/*
 * Holds the user's reading test paper as the server reports it: id, title, how many essays and
 * questions, the time allowed and when it was created. Only getters are present. finalScore, an
 * int in C, and range, a string naming the level, are the result fields; the class comment ties
 * their meaning to a status of "done".
 */
package com.ralrato.student.school.entity.response;

/**
 * 阅读能力测评: the user's test paper and, once it is done ("done"; "undo" before), the score in C
 * and the reading level it stands for.
 */
public class getScoreResponse {

    private int paperId;
    private String paperTitle;
    private int articleCount;
    private int questionCount;
    private int testTime;
    private String status;
    private int finalScore;
    private String range;
    private String createTime;

    public int getPaperId() {
        return paperId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * In minutes.
     */
    public int getTestTime() {
        return testTime;
    }

    public String getStatus() {
        return status;
    }

    public int getFinalScore() {
        return finalScore;
    }

    public String getRange() {
        return range;
    }

    public String getCreateTime() {
        return createTime;
    }
}
