/*
 * Serializable holder for one topic discussion entry: the top-level comment, a list of child
 * comments, a separate childCommentsTotal and the likers' avatars in one comma-joined string. It
 * stores values only.
 */
package com.ralrato.student.homework.entity.response;

import com.ralrato.student.base.entity.CommentResponse;

import java.io.Serializable;
import java.util.List;

public class TopicDiscussionsItem implements Serializable {

    private TopicCommentItem comment;
    /**
     * The replies are a List of CommentResponse here, whereas AllTopicCommentRestore holds its
     * replies in a CommonCommentList.
     */
    private List<CommentResponse> childComments;
    /**
     * Stored apart from childComments and not derived from its size, so the two can differ; read
     * each where it is needed.
     */
    private int childCommentsTotal;

    /**
     * To get the individual avatar URLs, split this string on ','.
     */
    private String likeUsers;//头像url串(“url,url”)

    public TopicCommentItem getComment() {
        return comment;
    }

    public void setComment(TopicCommentItem comment) {
        this.comment = comment;
    }

    public int getChildCommentsTotal() {
        return childCommentsTotal;
    }

    public void setChildCommentsTotal(int childCommentsTotal) {
        this.childCommentsTotal = childCommentsTotal;
    }

    public List<CommentResponse> getChildComments() {
        return childComments;
    }

    public void setChildComments(List<CommentResponse> childComments) {
        this.childComments = childComments;
    }

    public String getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(String likeUsers) {
        this.likeUsers = likeUsers;
    }
}
