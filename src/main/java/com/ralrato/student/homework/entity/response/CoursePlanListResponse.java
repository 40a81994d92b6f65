/*
 * Holds one page of course plans: total is the overall count and rows holds the plans on this
 * page. Each plan carries its book, reading period, rounds, open tasks and score.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：名著导读课程计划列表
 */
public class CoursePlanListResponse implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One course plan; status 1 is in progress, any other status is finished.
     */
    public static class RowsBean implements Serializable {

        private int lessonPlanId;
        /**
         * lessonPlanId is an int while lessonId is a String, so the two are not interchangeable.
         */
        private String lessonId;
        private int status;
        private String bookName;
        private String bookCover;
        private int totalRound;
        private String readTimeRange;
        /**
         * Both are 0 until filled, the Java default for int fields.
         */
        private int undoCount;
        private int score;

        public int getLessonPlanId() {
            return lessonPlanId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getStatus() {
            return status;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookCover() {
            return bookCover;
        }

        public int getTotalRound() {
            return totalRound;
        }

        public String getReadTimeRange() {
            return readTimeRange;
        }

        public int getUndoCount() {
            return undoCount;
        }

        public int getScore() {
            return score;
        }

    }
}
