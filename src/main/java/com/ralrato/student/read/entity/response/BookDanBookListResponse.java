/*
 * Holds one page of books from a book list: a total plus rows with id, name, author, cover,
 * introduction, reading ability, reader count and coin value. Every field is read-only, so changes
 * require a new response.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一个书单里的一页书籍
 */
public class BookDanBookListResponse implements Serializable {
    /**
     * Set apart from rows, so it may differ from the number of rows on this page.
     */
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
        private String author;
        private String coverUrl;
        private String introduction;
        private String readingAbility;
        private int beReadingPeopleNum;
        /**
         * An int, unlike the text price on BookDetailBean.
         */
        private int coin;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getReadingAbility() {
            return readingAbility;
        }

        public int getBeReadingPeopleNum() {
            return beReadingPeopleNum;
        }

        public int getCoin() {
            return coin;
        }
    }
}
