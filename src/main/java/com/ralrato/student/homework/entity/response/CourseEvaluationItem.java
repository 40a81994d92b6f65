/*
 * Holds one course evaluation: its author, text, star rating, picture addresses and two
 * millisecond timestamps. Content, star, pictures, comment time and hasUpdate have setters, so an
 * evaluation can be changed in place after it arrives. The ids, author, openTime and minutesLeft
 * can only be read.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：一条课程评价；commentTime、openTime 是毫秒时间
 */
public class CourseEvaluationItem implements Serializable {

    private int lessonCommentId;
    private String userId;
    private String nameDisplay;
    private String content;
    /**
     * An int with no range enforced by this class.
     */
    private int star;
    /**
     * Stays null when no list is set; nothing here replaces it with an empty list.
     */
    private List<String> picUrl;
    /**
     * Stored as long because millisecond times exceed the int range.
     */
    private long commentTime;
    private long openTime;
    private boolean hasUpdate;
    private int minutesLeft;

    public int getLessonCommentId() {
        return lessonCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNameDisplay() {
        return nameDisplay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getMinutesLeft() {
        return minutesLeft;
    }

}
