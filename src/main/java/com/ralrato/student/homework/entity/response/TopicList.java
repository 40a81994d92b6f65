/*
 * Holds one page of reading-plan topics: total counts all topics, and rows holds this page's
 * TopicItem entries.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：阅读计划的话题列表
 */
public class TopicList implements Serializable {

    private int total;
    private List<TopicItem> rows;

    public int getTotal() {
        return total;
    }

    public List<TopicItem> getRows() {
        return rows;
    }

}
