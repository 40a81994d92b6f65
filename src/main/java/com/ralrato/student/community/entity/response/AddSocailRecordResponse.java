/*
 * Plain Serializable holder with no logic. Of its fields, IdeaActivity reads only reason and
 * deadline and passes them to the muted dialog. errcode and postId are carried but not consulted
 * there.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

/**
 * The answer to adding a class-circle post: errcode is set when the reader is muted, with the reason and the deadline.
 */
public class AddSocailRecordResponse implements Serializable {
    private String errcode;
    private String reason;
    private String deadline;
    /**
     * Stays 0 until set.
     */
    private int postId;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
