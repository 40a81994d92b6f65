/*
 * Holds one comment or reply record with its sender, receiver, times, reason and error fields, and
 * is serializable so it can be passed whole. Two getters fall back between pairs of fields: the
 * comment text and the sender's head-image URL each prefer one field and use the other when the
 * first is blank by StringUtils.isBlank, which also counts the text "null" as blank. The creation
 * time is stored as text but read as a long.
 */
package com.ralrato.student.base.entity;

import com.ralrato.student.base.util.StringUtils;

import java.io.Serializable;

public class CommentResponse implements Serializable {

    private int replayId;
    private int commentId;
    private String content;
    private String commentsContent;
    /**
     * Kept as text so it can be set from either a string or a number; getCreateTime parses it
     * again on every read.
     */
    private String createTime;
    private String deadline;
    private String errcode;
    private String errmsg;
    private String fromHeadImg;
    private String fromUserHeadImgUrl;
    private int fromUserId;
    private String fromUserRealName;
    private String reason;

    private int toUserId;
    private String toUserRealName;

    public int getReplayId() {
        return replayId;
    }

    public void setReplayId(int replayId) {
        this.replayId = replayId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Returns content when commentsContent is null, whitespace or "null". For example, " " with
     * content "hi" gives "hi". content has no setter in this class.
     */
    public String getCommentsContent() {
        return StringUtils.isBlank(commentsContent) ? content : commentsContent;
    }

    public void setCommentsContent(String commentsContent) {
        this.commentsContent = commentsContent;
    }

    /**
     * Throws NumberFormatException when createTime is null or not a decimal integer, for example
     * when it was never set.
     */
    public long getCreateTime() {
        return Long.parseLong(createTime);
    }

    /**
     * Stores the number as decimal text so getCreateTime can parse it back unchanged.
     */
    public void setCreateTime(long createTime) {
        this.createTime = String.valueOf(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserRealName() {
        return fromUserRealName;
    }

    public void setFromUserRealName(String fromUserRealName) {
        this.fromUserRealName = fromUserRealName;
    }

    /**
     * Falls back to fromHeadImg, which has no setter here, when fromUserHeadImgUrl is blank. The
     * result is still null if both are unset.
     */
    public String getFromUserHeadImgUrl() {
        return StringUtils.isBlank(fromUserHeadImgUrl) ? fromHeadImg : fromUserHeadImgUrl;
    }

    public void setFromUserHeadImgUrl(String fromUserHeadImgUrl) {
        this.fromUserHeadImgUrl = fromUserHeadImgUrl;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserRealName() {
        return toUserRealName;
    }

    public void setToUserRealName(String toUserRealName) {
        this.toUserRealName = toUserRealName;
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

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
