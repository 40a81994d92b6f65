/*
 * Carries everything the bookstore home screen shows in one answer. Each section is parsed into
 * its own nested bean and read only through getters, so any section the answer omits stays null.
 * Three sections (classmateBeReadList, hotBookList, youNeedList) are single objects holding a
 * total and rows, while the rest are plain lists. Inside this class, CategoryListBean and
 * ReadingAbilityListBean refer to the nested classes, which shadow the top-level beans of the same
 * names.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 书城首页数据：书单、推荐、同学在读、热读、猜你需要、阅读能力和分类
 */
public class BookstoreHomeResponse implements Serializable {
    /**
     * A String rather than a boolean, so it must be compared as text; the values it can hold are
     * not defined here.
     */
    private String ifDidReadTest;
    /**
     * Grades here are Integers, whereas BookDanListBean.gradeList holds Strings, so the two lists
     * cannot be passed to the same code unchanged.
     */
    private List<Integer> gradeList;
    private List<BookDanListBean> bookDanList;
    private List<RecommendListBean> recommendList;
    /**
     * total is parsed separately from rows, and nothing here ties it to rows.size().
     */
    private ClassmateBeReadListBean classmateBeReadList;
    private HotBookListBean hotBookList;
    private YouNeedListBean youNeedList;
    private List<ReadingAbilityListBean> readingAbilityList;
    private List<CategoryListBean> categoryList;

    public String getIfDidReadTest() {
        return ifDidReadTest;
    }

    public List<Integer> getGradeList() {
        return gradeList;
    }

    public List<BookDanListBean> getBookDanList() {
        return bookDanList;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public ClassmateBeReadListBean getClassmateBeReadList() {
        return classmateBeReadList;
    }

    public HotBookListBean getHotBookList() {
        return hotBookList;
    }

    public YouNeedListBean getYouNeedList() {
        return youNeedList;
    }

    public List<ReadingAbilityListBean> getReadingAbilityList() {
        return readingAbilityList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Carries only index and describe, with no min, max or checked flag, so it cannot stand in for
     * the top-level ReadingAbilityListBean.
     */
    public static class ReadingAbilityListBean implements Serializable {
        private int index;
        private String describe;

        public int getIndex() {
            return index;
        }

        public String getDescribe() {
            return describe;
        }
    }

    public static class ClassmateBeReadListBean implements Serializable {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * beReadingPeople (text) and beReadingPeopleNum (count) are separate fields, and nothing
         * keeps them in step.
         */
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

            public String getBookName() {
                return bookName;
            }

            public String getAuthor() {
                return author;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getBeReadingPeople() {
                return beReadingPeople;
            }

            public int getBeReadingPeopleNum() {
                return beReadingPeopleNum;
            }
        }
    }

    public static class HotBookListBean implements Serializable {
        private int total;
        private List<RowsBeanX> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBeanX> getRows() {
            return rows;
        }

        /**
         * Has the same fields as the classmate RowsBean except beReadingPeople. It is a separate
         * class, so a list of one cannot be assigned to a list of the other.
         */
        public static class RowsBeanX implements Serializable {
            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;
            private int beReadingPeopleNum;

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

            public int getBeReadingPeopleNum() {
                return beReadingPeopleNum;
            }
        }
    }

    public static class CategoryListBean implements Serializable {
        private int categoryId;
        private String describe;

        public int getCategoryId() {
            return categoryId;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * rows hold RowsBeanXX, which is a RecommendListBean, so each row has the same four fields as
     * a recommend entry.
     */
    public static class YouNeedListBean implements Serializable {
        private int total;
        private List<RowsBeanXX> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBeanXX> getRows() {
            return rows;
        }

        /**
         * Adds no members, so each row is a RecommendListBean and can be handed to code taking
         * one. A List<RowsBeanXX> is still not a List<RecommendListBean> under Java generics, so a
         * whole list needs a cast or a copy.
         */
        public static class RowsBeanXX extends RecommendListBean {
        }
    }

    /**
     * bookNum is a stored count from the answer, not derived from any list held here.
     */
    public static class BookDanListBean implements Serializable {
        private int bookDanId;
        private String bookDanName;
        private String coverUrl;
        private int bookNum;
        private String introduction;
        /**
         * Grades here are Strings, unlike the Integer gradeList of the outer class.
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

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getGradeList() {
            return gradeList;
        }
    }

    /**
     * Base of YouNeedListBean.RowsBeanXX, so adding or renaming a field here changes what
     * youNeedList rows parse into as well.
     */
    public static class RecommendListBean implements Serializable {
        private int bookId;
        private String bookName;
        private String author;
        private String coverUrl;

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
    }
}
