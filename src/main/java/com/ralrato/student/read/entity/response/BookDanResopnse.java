/*
 * Holds one page of featured book lists: a total plus rows with id, name, cover, book count,
 * reader count, introduction and grades. All fields are read-only.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 精选书单的一页
 */
public class BookDanResopnse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Carries the id, name, book count, introduction and grades that
     * BookDanLauncher.openBookDanDetailList takes elsewhere.
     */
    public static class RowsBean implements Serializable {
        private int bookDanId;
        private String bookDanName;
        private String coverUrl;
        private int bookNum;
        private int peopleNum;
        private String introduction;
        /**
         * May be null; the adapter above turns a null grade list into a null argument, not an
         * empty one.
         */
        private List<String> gradeList;

        public int getBookDanId() {
            return bookDanId;
        }

        public String getBookDanName() {
            return bookDanName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getBookNum() {
            return bookNum;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getGradeList() {
            return gradeList;
        }
    }
}
