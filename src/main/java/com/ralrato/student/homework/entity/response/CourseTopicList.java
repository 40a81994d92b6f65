/*
 * Holds one page of course topics: total counts all topics, and rows holds this page's
 * CourseTopicItem entries.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：课程一轮的话题列表
 */
public class CourseTopicList implements Serializable {

    private int total;
    private List<CourseTopicItem> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseTopicItem> getRows() {
        return rows;
    }

}
