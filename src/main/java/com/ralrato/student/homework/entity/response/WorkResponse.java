/*
 * Holds one page of reading tasks: total is the overall count and rows holds the tasks on this
 * page. Each RowsBean mirrors AloudWorkResponse.RowsBean, with planId and bookId in place of
 * batchId.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：阅读练习列表（按作业批次分页）
 */
public class WorkResponse implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One reading task of the class: the book, its plan, the deadline and how often it was done.
     */
    public static class RowsBean implements Serializable {

        private int planId;
        private int bookId;
        private String name;
        /**
         * times and myFinishTimes are separate plain ints; nothing here keeps myFinishTimes within
         * times.
         */
        private int times;
        private int myFinishTimes;
        private int isOver;
        private String endTime;

        public int getPlanId() {
            return planId;
        }

        public int getBookId() {
            return bookId;
        }

        public String getName() {
            return name;
        }

        public int getTimes() {
            return times;
        }

        public int getMyFinishTimes() {
            return myFinishTimes;
        }

        public int getIsOver() {
            return isOver;
        }

        public String getEndTime() {
            return endTime;
        }

    }
}
