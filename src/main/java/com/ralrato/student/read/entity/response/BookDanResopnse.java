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
        private int bookDanId;
        private String bookDanName;
        private String coverUrl;
        private int bookNum;
        private int peopleNum;
        private String introduction;
        private List<String> gradeList;

        public int getBookDanId() {
            return bookDanId;
        }

        public void setBookDanId(int bookDanId) {
            this.bookDanId = bookDanId;
        }

        public String getBookDanName() {
            return bookDanName;
        }

        public void setBookDanName(String bookDanName) {
            this.bookDanName = bookDanName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<String> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<String> gradeList) {
            this.gradeList = gradeList;
        }
    }
}
