/*
 * Holds the filter choices the server offers for the book library, one list per dimension, each
 * entry pairing a value with its display text. No setter or constructor assigns the fields, so
 * they keep their defaults (null lists, zero ints) unless filled by reflection such as JSON
 * parsing. A list missing from the answer therefore stays null, and callers check before
 * iterating. Inside this class the simple names SortListBean, CategoryListBean, WordNumListBean
 * and UpdateTimeListBean resolve to the nested classes below, not to the top-level beans of the
 * same names in this package.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 书库筛选条件：年级、排序、分类、字数、更新时间
 */
public class BookFilterMessage implements Serializable {
    private List<GradeListBean> gradeList;
    private List<SortListBean> sortList;
    private List<CategoryListBean> categoryList;
    private List<WordNumListBean> wordNumList;
    private List<UpdateTimeListBean> updateTimeList;

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public List<SortListBean> getSortList() {
        return sortList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<WordNumListBean> getWordNumList() {
        return wordNumList;
    }

    public List<UpdateTimeListBean> getUpdateTimeList() {
        return updateTimeList;
    }

    /**
     * Read-only grade entry: grade is the number, describe its label.
     */
    public static class GradeListBean implements Serializable {
        private int grade;
        private String describe;

        public int getGrade() {
            return grade;
        }

        public String getDescribe() {
            return describe;
        }
    }

    public static class SortListBean implements Serializable {
        private int index;
        private String describe;

        public int getIndex() {
            return index;
        }

        public String getDescribe() {
            return describe;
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
     * Word count entry: index is the value and describe its label; it has no checked flag, unlike
     * the top-level SortListBean.
     */
    public static class WordNumListBean implements Serializable {
        private int index;
        private String describe;

        public int getIndex() {
            return index;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * day is a whole number of days; describe is its label.
     */
    public static class UpdateTimeListBean implements Serializable {
        private int day;
        private String describe;

        public int getDay() {
            return day;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
