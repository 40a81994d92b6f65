/*
 * Filter choices for the schoolbag, one read-only list per dimension: grade, category and reading
 * ability. Lists the answer omits stay null. The nested classes shadow the top-level
 * CategoryListBean and ReadingAbilityListBean inside this class, so code outside must qualify them
 * with the outer class name.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 书包筛选条件：年级、分类、阅读能力
 */
public class SchoolbagFilterMessage implements Serializable {
    private List<GradeListBean> gradeList;
    private List<CategoryListBean> categoryList;
    private List<ReadingAbilityListBean> readingAbilityList;

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<ReadingAbilityListBean> getReadingAbilityList() {
        return readingAbilityList;
    }

    /**
     * grade is the number and describe its label.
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
     * Has min and max but no checked flag or constructor. Turning one into the top-level bean
     * takes new ReadingAbilityListBean(getIndex(), getDescribe(), getMin(), getMax()), which
     * starts unchecked.
     */
    public static class ReadingAbilityListBean implements Serializable {
        private int index;
        private String describe;
        private int min;
        private int max;

        public int getIndex() {
            return index;
        }

        public String getDescribe() {
            return describe;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
