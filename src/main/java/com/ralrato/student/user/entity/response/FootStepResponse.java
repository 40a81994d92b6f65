/*
 * Holds one page of reading history. Each row is a book with its author and cover plus how much
 * was read, for how long, how far through and when last.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the books the user read.
 */
public class FootStepResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int bookId;
        private String bookName;
        private String bookAuthor;
        private String coverUrl;
        /**
         * A double rather than an int, so it may carry a fraction.
         */
        private double readingNum;
        /**
         * readingTime is a long whose unit is not stated in this class.
         */
        private long readingTime;
        /**
         * The scale of percent (0-1 or 0-100) is not fixed here, so check where it is shown before
         * formatting it.
         */
        private double percent;
        /**
         * A long like readingTime, with no date conversion done here.
         */
        private long lastReadingTime;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public double getReadingNum() {
            return readingNum;
        }

        public long getReadingTime() {
            return readingTime;
        }

        public double getPercent() {
            return percent;
        }

        public long getLastReadingTime() {
            return lastReadingTime;
        }

    }

}
