/*
 * Holds a grade string, its description text and a category id, all set through the three-argument
 * constructor, which is the only one.
 */
package com.ralrato.student.community.entity.response;

public class GroupModelRecite {
    private String grade;
    private String gradeDescribe;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeDescribe() {
        return gradeDescribe;
    }

    public void setGradeDescribe(String gradeDescribe) {
        this.gradeDescribe = gradeDescribe;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Declared after its accessors; grade is kept as a String while this id is an int, so grades
     * are compared as text and ids as numbers.
     */
    private int categoryId;

    public GroupModelRecite(String grade, String gradeDescribe, int categoryId) {
        this.grade = grade;
        this.gradeDescribe = gradeDescribe;
        this.categoryId = categoryId;
    }
}
