/*
 * Holds a reading-plan topic's id and title, both read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：阅读计划的一个话题
 */
public class TopicItem implements Serializable {

    private int topicId;
    private String title;

    public int getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

}
