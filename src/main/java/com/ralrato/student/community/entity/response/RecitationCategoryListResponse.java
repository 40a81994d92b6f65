/*
 * Describes one category as an id, a text label and a list of grade codes, all stored exactly as
 * given.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * A category of recitation texts and the grades (codes) that have texts in it.
 */
public class RecitationCategoryListResponse implements Serializable {
    private int categoryId;
    private String describe;
    /**
     * Grade codes are kept as strings, so compare them with equals; the list is null until set
     * rather than empty.
     */
    private List<String> gradeList;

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

    public List<String> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<String> gradeList) {
        this.gradeList = gradeList;
    }
}
