/*
 * Serializable pair of a grade number and its description, with a checked flag that callers
 * toggle.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配年级的内部bean
 */

public class GradeListBean implements Serializable {
    private int grade;
    private String describe;

    public GradeListBean(int grade, String describe) {
        this.grade = grade;
        this.describe = describe;
    }

    /**
     * isChecked is not a constructor argument, so each new instance starts unchecked until
     * setChecked is called. toString prints all three fields.
     */
    private boolean isChecked;

    @Override
    public String toString() {
        return "GradeListBean{" +
                "grade=" + grade +
                ", describe='" + describe + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
