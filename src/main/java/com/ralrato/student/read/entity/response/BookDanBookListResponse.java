package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一个书单里的一页书籍
 */
public class BookDanBookListResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {
        private int bookId;
        private String bookName;
        private String author;
        private String coverUrl;
        private String introduction;
        private String readingAbility;
        private int beReadingPeopleNum;
        private int coin;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getReadingAbility() {
            return readingAbility;
        }

        public void setReadingAbility(String readingAbility) {
            this.readingAbility = readingAbility;
        }

        public int getBeReadingPeopleNum() {
            return beReadingPeopleNum;
        }

        public void setBeReadingPeopleNum(int beReadingPeopleNum) {
            this.beReadingPeopleNum = beReadingPeopleNum;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
