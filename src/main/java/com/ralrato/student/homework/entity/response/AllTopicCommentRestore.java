/*
 * Serializable holder for one topic comment with its like count, its replies as a
 * CommonCommentList and the likers' avatars. It only stores and returns what its setters are
 * given, and every reference field is null until set.
 */
package com.ralrato.student.homework.entity.response;

import com.ralrato.student.base.entity.CommonCommentList;

import java.io.Serializable;

public class AllTopicCommentRestore implements Serializable {

    private int likeCount;//点赞数
    private TopicCommentItem comment;
    private CommonCommentList children;
    /**
     * All avatar URLs arrive in one comma-joined string, so callers must split on ',' to get each
     * one.
     */
    private String likeUsers;//头像url串(“url,url”)

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public TopicCommentItem getComment() {
        return comment;
    }

    public void setComment(TopicCommentItem comment) {
        this.comment = comment;
    }

    public CommonCommentList getChildren() {
        return children;
    }

    public void setChildren(CommonCommentList children) {
        this.children = children;
    }

    public String getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(String likeUsers) {
        this.likeUsers = likeUsers;
    }
}
