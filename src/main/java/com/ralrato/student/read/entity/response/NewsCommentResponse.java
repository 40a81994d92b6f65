package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 发表老师推荐评论的结果；errcode 11 为被禁言，deadline 为恢复发言的时间或“永久”
 */
public class NewsCommentResponse implements Serializable {
    private int errcode;
    private String errmsg;
    private String deadline;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getDeadline() {
        return deadline;
    }
}
