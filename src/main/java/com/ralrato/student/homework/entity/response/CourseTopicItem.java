/*
 * Holds one course topic's id, title and comment status. position is the only field with a setter,
 * so it is the one value code can change after receiving the item.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：课程的一个话题；commentStatus 0 表示我还没有讨论
 */
public class CourseTopicItem implements Serializable {

    private int topicPlanId;
    private String title;
    private int commentStatus;
    private int position;

    public int getTopicPlanId() {
        return topicPlanId;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
