/*
 * A serializable page of comments, filled through its setters, that pairs the comment rows with
 * the list of users who liked the item.
 */
package com.ralrato.student.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments: the total count, the rows of the page and who liked the commented item.
 */
public class CommonCommentList implements Serializable {
    /**
     * The count of all comments, not only this page, so it can be larger than rows.size() and
     * tells whether more pages remain.
     */
    private int total;
    private List<CommentResponse> rows;
    /**
     * The users who liked the commented item itself, kept apart from the comment rows.
     */
    private List<UserLikeItem> userLikeList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommentResponse> getRows() {
        return rows;
    }

    public void setRows(List<CommentResponse> rows) {
        this.rows = rows;
    }

    public List<UserLikeItem> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<UserLikeItem> userLikeList) {
        this.userLikeList = userLikeList;
    }
}
