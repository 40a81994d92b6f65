/*
 * Wraps one page of short essays as a list of rows. Each row holds an essay's id, title, read
 * count, word count, recommended reading time and the reading ability it fits.
 */
package com.ralrato.student.school.entity.response;

import java.util.List;

/**
 * One page of the short essays of a grade and reading type.
 */
public class ShortEssayInfo {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Read-only row. readingTime is a long in milliseconds, so 300000 means five minutes; the
     * counts are plain ints.
     */
    public static class RowsBean {
        private int essayId;
        private String title;
        private int readNum;
        private int wordNum;
        /**
         * The recommended reading time in milliseconds.
         */
        private long readingTime;
        private int readingAbility;

        public int getEssayId() {
            return essayId;
        }

        public String getTitle() {
            return title;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getWordNum() {
            return wordNum;
        }

        public long getReadingTime() {
            return readingTime;
        }

        public int getReadingAbility() {
            return readingAbility;
        }
    }
}
