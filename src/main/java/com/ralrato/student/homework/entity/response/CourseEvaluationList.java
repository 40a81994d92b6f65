/*
 * Holds one page of course evaluations: total counts all of them, and rows holds this page's
 * CourseEvaluationItem entries.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：课程评价列表
 */
public class CourseEvaluationList implements Serializable {

    private int total;
    private List<CourseEvaluationItem> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseEvaluationItem> getRows() {
        return rows;
    }

}
