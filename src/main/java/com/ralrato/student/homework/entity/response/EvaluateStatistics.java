/*
 * Serializable container for evaluation statistics: an overall average star and per-group stars
 * for teachers, parents and students, a praise rate, praise, medium and poor counts, per-group
 * counts, a haveCommented flag and a total. Every field starts at zero or false, so a field that
 * is never set reads as 0 or false instead of failing. Nothing is computed here; each value is
 * kept exactly as set.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

public class EvaluateStatistics implements Serializable {

    /**
     * avgStar : 3.333333
     * praiseRate : 75
     * teachersStar : 0
     * parentsStar : 0
     * studentsStar : 3.33
     * praiseCount : 1
     * mediumCount : 1
     * poorCount : 1
     * teachersCount : 0
     * parentsCount : 0
     * studentsCount : 3
     * haveCommented : true
     * total : 3
     */

    private float avgStar =0f;
    /**
     * praiseRate is kept as sent, with no scaling; in the sample above it is 75, not 0.75.
     */
    private float praiseRate=0;
    /**
     * Star values are floats stored without rounding: the sample has avgStar 3.333333 and
     * studentsStar 3.33, both kept as given.
     */
    private float teachersStar=0;
    private float parentsStar=0;
    private float studentsStar=0;
    /**
     * In the sample, praiseCount + mediumCount + poorCount = 1 + 1 + 1 = 3, which matches total
     * and studentsCount, but nothing here enforces that sum.
     */
    private int praiseCount=0;
    private int mediumCount=0;
    private int poorCount=0;
    private int teachersCount=0;
    private int parentsCount=0;
    private int studentsCount=0;
    /**
     * The accessor pair is isHaveCommented and setHaveCommented.
     */
    private boolean haveCommented=false;
    private int total=0;

    public float getAvgStar() {
        return avgStar;
    }

    public void setAvgStar(float avgStar) {
        this.avgStar = avgStar;
    }

    public float getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(float praiseRate) {
        this.praiseRate = praiseRate;
    }

    public float getTeachersStar() {
        return teachersStar;
    }

    public void setTeachersStar(float teachersStar) {
        this.teachersStar = teachersStar;
    }

    public float getParentsStar() {
        return parentsStar;
    }

    public void setParentsStar(float parentsStar) {
        this.parentsStar = parentsStar;
    }

    public float getStudentsStar() {
        return studentsStar;
    }

    public void setStudentsStar(float studentsStar) {
        this.studentsStar = studentsStar;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getMediumCount() {
        return mediumCount;
    }

    public void setMediumCount(int mediumCount) {
        this.mediumCount = mediumCount;
    }

    public int getPoorCount() {
        return poorCount;
    }

    public void setPoorCount(int poorCount) {
        this.poorCount = poorCount;
    }

    public int getTeachersCount() {
        return teachersCount;
    }

    public void setTeachersCount(int teachersCount) {
        this.teachersCount = teachersCount;
    }

    public int getParentsCount() {
        return parentsCount;
    }

    public void setParentsCount(int parentsCount) {
        this.parentsCount = parentsCount;
    }

    public int getStudentsCount() {
        return studentsCount;
    }

    public void setStudentsCount(int studentsCount) {
        this.studentsCount = studentsCount;
    }

    public boolean isHaveCommented() {
        return haveCommented;
    }

    public void setHaveCommented(boolean haveCommented) {
        this.haveCommented = haveCommented;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
