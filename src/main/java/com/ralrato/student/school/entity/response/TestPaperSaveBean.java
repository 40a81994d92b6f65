/*
 * Saves a reading test in progress so it can be picked up again. answerList is grouped by essay,
 * timeCost keeps the time used, and commit marks a paper that was handed in. The class and its
 * nested AnswerBean implement Serializable, so the whole object can be written out. Any type added
 * to it must also be Serializable, or writing fails.
 */
package com.ralrato.student.school.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 保存的试卷作答: the answers of a reading test grouped by essay, the time spent so far and
 * whether it was handed in; kept in AppPrefs between sessions.
 */
public class TestPaperSaveBean implements Serializable {

    private int paperId;
    private long timeCost;
    private boolean commit;
    /**
     * The outer index is the essay and the inner index is the question within it;
     * answerList.get(1).get(0) is the first question of the second essay.
     */
    private List<List<AnswerBean>> answerList;

    /**
     * paperId can be set but this class has no getter for it.
     */
    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public List<List<AnswerBean>> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<List<AnswerBean>> answerList) {
        this.answerList = answerList;
    }

    /**
     * Holds option letters, where CommitAnswerBean.AnswerBean holds an option index. It must be
     * Serializable to be saved with its parent.
     */
    public static class AnswerBean implements Serializable {
        private int questionId;
        /**
         * The chosen option letters ("A" to "D"); empty while unanswered.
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

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        @Override
        public String toString() {
            return "AnswerBean{questionId=" + questionId + ", answers='" + answers + "'}";
        }
    }
}
