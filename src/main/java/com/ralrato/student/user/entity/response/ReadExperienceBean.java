/*
 * Serializable response model for reading statistics: three top-level totals plus one nested
 * time-statistics object and two lists of nested rows. The three nested types are static classes,
 * so unlike the inner classes elsewhere in this package they need no enclosing instance and can be
 * built on their own. Every accessor only stores or returns a reference; nothing is copied or
 * defaulted, so an unset list or statistics object stays null.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

public class ReadExperienceBean implements Serializable{

    private int bookCount;
    /**
     * A double while the other two totals are ints, so it can hold fractional values.
     */
    private double wordNum;
    private int totalReadingTime;
    private ReadingTimeStatisticsBean readingTimeStatistics;
    /**
     * Set by reference, so later changes the caller makes to the list show through
     * getRecentReading.
     */
    private List<RecentReadingBean> recentReading;
    private List<ScattergramDataBean> scattergramData;

    /**
     * Nested values print through their own toString; ReadingTimeStatisticsBean does not override
     * it, so it appears as its class name and hash code.
     */
    @Override
    public String toString() {
        // The label printed is RetobjBean rather than this class's name, so that is the text to
        // search for in logs; null fields print as null.
        return "RetobjBean{" +
                "bookCount=" + bookCount +
                ", wordNum=" + wordNum +
                ", totalReadingTime=" + totalReadingTime +
                ", readingTimeStatistics=" + readingTimeStatistics +
                ", recentReading=" + recentReading +
                ", scattergramData=" + scattergramData +
                '}';
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public double getWordNum() {
        return wordNum;
    }

    public void setWordNum(double wordNum) {
        this.wordNum = wordNum;
    }

    public int getTotalReadingTime() {
        return totalReadingTime;
    }

    public void setTotalReadingTime(int totalReadingTime) {
        this.totalReadingTime = totalReadingTime;
    }

    public ReadingTimeStatisticsBean getReadingTimeStatistics() {
        return readingTimeStatistics;
    }

    public void setReadingTimeStatistics(ReadingTimeStatisticsBean readingTimeStatistics) {
        this.readingTimeStatistics = readingTimeStatistics;
    }

    public List<RecentReadingBean> getRecentReading() {
        return recentReading;
    }

    public void setRecentReading(List<RecentReadingBean> recentReading) {
        this.recentReading = recentReading;
    }

    public List<ScattergramDataBean> getScattergramData() {
        return scattergramData;
    }

    public void setScattergramData(List<ScattergramDataBean> scattergramData) {
        this.scattergramData = scattergramData;
    }

    /**
     * The three lists are independent: nothing here checks that eveHourReadingTime and hourName
     * have the same length, so code pairing them by index must check bounds on both.
     */
    public static class ReadingTimeStatisticsBean implements Serializable {

        /**
         * A List of Integer, so entries can be null, and unboxing a null entry to int throws
         * NullPointerException.
         */
        private List<Integer> eveHourReadingTime;
        private List<String> maxBucket;
        private List<String> hourName;

        public List<Integer> getEveHourReadingTime() {
            return eveHourReadingTime;
        }

        public void setEveHourReadingTime(List<Integer> eveHourReadingTime) {
            this.eveHourReadingTime = eveHourReadingTime;
        }

        public List<String> getMaxBucket() {
            return maxBucket;
        }

        public void setMaxBucket(List<String> maxBucket) {
            this.maxBucket = maxBucket;
        }

        public List<String> getHourName() {
            return hourName;
        }

        public void setHourName(List<String> hourName) {
            this.hourName = hourName;
        }
    }

    /**
     * One recent-reading row; readingTime and readingNum are ints, lastReadingTime is kept as a
     * String and percent is a double.
     */
    public static class RecentReadingBean implements Serializable {

        private int bookId;
        private String bookName;
        private String bookAuthor;
        private int readingTime;
        private String lastReadingTime;
        /**
         * No range is enforced, so any double the setter receives is kept.
         */
        private double percent;
        private int userId;
        private String md5;
        private String coverUrl;
        private String bookUrl;
        private int readingNum;

        /**
         * String fields are wrapped in single quotes; a null String prints as 'null' inside them,
         * which looks like the text null.
         */
        @Override
        public String toString() {
            return "RecentReadingBean{" +
                    "bookId=" + bookId +
                    ", bookName='" + bookName + '\'' +
                    ", bookAuthor='" + bookAuthor + '\'' +
                    ", readingTime=" + readingTime +
                    ", lastReadingTime='" + lastReadingTime + '\'' +
                    ", percent=" + percent +
                    ", userId=" + userId +
                    ", md5='" + md5 + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", bookUrl='" + bookUrl + '\'' +
                    ", readingNum=" + readingNum +
                    '}';
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public int getReadingTime() {
            return readingTime;
        }

        public void setReadingTime(int readingTime) {
            this.readingTime = readingTime;
        }

        public String getLastReadingTime() {
            return lastReadingTime;
        }

        public void setLastReadingTime(String lastReadingTime) {
            this.lastReadingTime = lastReadingTime;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getBookUrl() {
            return bookUrl;
        }

        public void setBookUrl(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        public int getReadingNum() {
            return readingNum;
        }

        public void setReadingNum(int readingNum) {
            this.readingNum = readingNum;
        }
    }

    /**
     * One category row; nothing here checks that the categoryPercent values across rows add up to
     * any total.
     */
    public static class ScattergramDataBean implements Serializable {

        private int categoryId;
        private String categoryName;
        private double categoryPercent;

        /**
         * Logging form of the row; like its sibling, it quotes categoryName in single quotes.
         */
        @Override
        public String toString() {
            return "ScattergramDataBean{" +
                    "categoryId=" + categoryId +
                    ", categoryName='" + categoryName + '\'' +
                    ", categoryPercent=" + categoryPercent +
                    '}';
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public double getCategoryPercent() {
            return categoryPercent;
        }

        public void setCategoryPercent(double categoryPercent) {
            this.categoryPercent = categoryPercent;
        }
    }
}
