/*
 * Tracks one filter tab of an evaluation list on the device: its label, its filter value, how many
 * evaluations it has, the last page loaded and the evaluations loaded so far. Every field has a
 * setter. Unlike the response beans, the class is not Serializable.
 */
package com.ralrato.student.homework.entity.response;

import java.util.List;

/**
 * 描述：评价列表的一个筛选标签和它已加载的评价
 */
public class CourseEvaluationTag {

    private String tagName;
    private String filterName;
    private int evaluationCount;
    /**
     * Starts at 0, the Java default, until setCurrentPage is called.
     */
    private int currentPage;
    private List<CourseEvaluationItem> evaluationList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<CourseEvaluationItem> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<CourseEvaluationItem> evaluationList) {
        this.evaluationList = evaluationList;
    }

}
