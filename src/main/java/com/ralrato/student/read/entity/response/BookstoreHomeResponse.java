package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 书城首页数据：书单、推荐、同学在读、热读、猜你需要、阅读能力和分类
 */
public class BookstoreHomeResponse implements Serializable {
    private String ifDidReadTest;
    private List<Integer> gradeList;
    private List<BookDanListBean> bookDanList;
    private List<RecommendListBean> recommendList;
    private ClassmateBeReadListBean classmateBeReadList;
    private HotBookListBean hotBookList;
    private YouNeedListBean youNeedList;
    private List<ReadingAbilityListBean> readingAbilityList;
    private List<CategoryListBean> categoryList;

    public String getIfDidReadTest() {
        return ifDidReadTest;
    }

    public void setIfDidReadTest(String ifDidReadTest) {
        this.ifDidReadTest = ifDidReadTest;
    }

    public List<Integer> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<Integer> gradeList) {
        this.gradeList = gradeList;
    }

    public List<BookDanListBean> getBookDanList() {
        return bookDanList;
    }

    public void setBookDanList(List<BookDanListBean> bookDanList) {
        this.bookDanList = bookDanList;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public ClassmateBeReadListBean getClassmateBeReadList() {
        return classmateBeReadList;
    }

    public void setClassmateBeReadList(ClassmateBeReadListBean classmateBeReadList) {
        this.classmateBeReadList = classmateBeReadList;
    }

    public HotBookListBean getHotBookList() {
        return hotBookList;
    }

    public void setHotBookList(HotBookListBean hotBookList) {
        this.hotBookList = hotBookList;
    }

    public YouNeedListBean getYouNeedList() {
        return youNeedList;
    }

    public void setYouNeedList(YouNeedListBean youNeedList) {
        this.youNeedList = youNeedList;
    }

    public List<ReadingAbilityListBean> getReadingAbilityList() {
        return readingAbilityList;
    }

    public void setReadingAbilityList(List<ReadingAbilityListBean> readingAbilityList) {
        this.readingAbilityList = readingAbilityList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static class ReadingAbilityListBean implements Serializable {
        private int index;
        private String describe;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }

    public static class ClassmateBeReadListBean implements Serializable {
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
            private String beReadingPeople;
            private int beReadingPeopleNum;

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

            public String getBeReadingPeople() {
                return beReadingPeople;
            }

            public void setBeReadingPeople(String beReadingPeople) {
                this.beReadingPeople = beReadingPeople;
            }

            public int getBeReadingPeopleNum() {
                return beReadingPeopleNum;
            }

            public void setBeReadingPeopleNum(int beReadingPeopleNum) {
                this.beReadingPeopleNum = beReadingPeopleNum;
            }
        }
    }

    public static class HotBookListBean implements Serializable {
        private int total;
        private List<RowsBeanX> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBeanX> getRows() {
            return rows;
        }

        public void setRows(List<RowsBeanX> rows) {
            this.rows = rows;
        }

        public static class RowsBeanX implements Serializable {
            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;
            private int beReadingPeopleNum;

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

            public int getBeReadingPeopleNum() {
                return beReadingPeopleNum;
            }

            public void setBeReadingPeopleNum(int beReadingPeopleNum) {
                this.beReadingPeopleNum = beReadingPeopleNum;
            }
        }
    }

    public static class CategoryListBean implements Serializable {
        private int categoryId;
        private String describe;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }

    public static class YouNeedListBean implements Serializable {
        private int total;
        private List<RowsBeanXX> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBeanXX> getRows() {
            return rows;
        }

        public void setRows(List<RowsBeanXX> rows) {
            this.rows = rows;
        }

        public static class RowsBeanXX implements Serializable {
            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;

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
        }
    }

    public static class BookDanListBean implements Serializable {
        private int bookDanId;
        private String bookDanName;
        private String coverUrl;
        private int bookNum;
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

    public static class RecommendListBean implements Serializable {
        private int bookId;
        private String bookName;
        private String author;
        private String coverUrl;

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
    }
}
