/*
 * Holds one page of read-aloud batches: total is the overall count and rows holds the batches on
 * this page. RowsBean has getters only, so its values are read as received.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：朗读练习列表（按作业批次分页）
 */
public class AloudWorkResponse implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One read-aloud batch: its title, deadline, required and finished recordings.
     */
    public static class RowsBean implements Serializable {

        private int batchId;
        private String name;
        /**
         * times and myFinishTimes are plain ints; for example, 3 and 1 leave two recordings still
         * to do.
         */
        private int times;
        private int myFinishTimes;
        private int isOver;
        private String endTime;

        public int getBatchId() {
            return batchId;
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
