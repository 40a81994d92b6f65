/*
 * Holds three plain values: errcode is an int that starts at 0, and deadline is text that is never
 * parsed, so any comparison of it with a clock is left to the caller.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

/**
 * The answer to publishing a recitation: errcode is 11 when the reader is muted, with the reason and the deadline.
 */
public class PushRecordResponse implements Serializable {
    private int errcode;
    private String reason;
    private String deadline;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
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
}
