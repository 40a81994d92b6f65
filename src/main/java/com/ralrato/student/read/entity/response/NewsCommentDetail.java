package com.ralrato.student.read.entity.response;

import com.ralrato.student.base.entity.UserLikeItem;

import java.io.Serializable;
import java.util.List;

/**
 * 老师推荐评论详情
 */
public class NewsCommentDetail implements Serializable {
    private int commentId;
    private int userId;
    private String realName;
    private String headImgUrl;
    private String commentContent;
    private long createTime;
    private int likesCount;
    private int commentsCount;
    private int haveOwnLike;
    private boolean deleteAllowed;
    private List<UserLikeItem> userLikeList;
    private CommentNewsSimpleInfo newInfo;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getHaveOwnLike() {
        return haveOwnLike;
    }

    public void setHaveOwnLike(int haveOwnLike) {
        this.haveOwnLike = haveOwnLike;
    }

    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    public void setDeleteAllowed(boolean deleteAllowed) {
        this.deleteAllowed = deleteAllowed;
    }

    public List<UserLikeItem> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<UserLikeItem> userLikeList) {
        this.userLikeList = userLikeList;
    }

    public CommentNewsSimpleInfo getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(CommentNewsSimpleInfo newInfo) {
        this.newInfo = newInfo;
    }
}
