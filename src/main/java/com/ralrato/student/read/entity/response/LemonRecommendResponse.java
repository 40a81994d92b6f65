package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 柠檬好书：某阅读能力下的一页推荐书籍
 */
public class LemonRecommendResponse implements Serializable {
    private int index;
    private String describe;
    private int total;
    private List<RowsBean> rows;

    public int getIndex() {
        return index;
    }

    public String getDescribe() {
        return describe;
    }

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
