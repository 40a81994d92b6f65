/*
 * Holds everything shown for one post: the author's fields, the text, the creation time, the
 * counts, the flags for the reader, the users who liked it and an attached note. It is a plain
 * serializable bean with getters and setters. Its NoteBean reuses the note type of
 * AllChosenNoteListBean.RowsBean unchanged, so a note has the same shape in a list row and in a
 * detail.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of one post; createTime is in milliseconds and isDelete is 1 when the reader may delete it.
 */
public class SocailDetailVBean implements Serializable {
    private int postId;
    private int userId;
    private String headImgUrl;
    private String realName;
    private String postContent;
    /**
     * A long, because a millisecond count since the epoch is far larger than an int can hold.
     */
    private long createTime;
    /**
     * likesCount and commentsCount are kept as given; nothing here ties likesCount to the size of
     * userLikeList.
     */
    private int likesCount;
    private int commentsCount;
    /**
     * An int flag filled by the data source, with no boolean form kept here.
     */
    private int haveOwnLike;
    private int isDelete;
    /**
     * Stays null when the data leaves it out, so check it before iterating.
     */
    private List<UserLikeItem> userLikeList;
    private NoteBean note;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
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

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public List<UserLikeItem> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<UserLikeItem> userLikeList) {
        this.userLikeList = userLikeList;
    }

    public NoteBean getNote() {
        return note;
    }

    public void setNote(NoteBean note) {
        this.note = note;
    }

    /**
     * Adds nothing, so a note here has the list row's note fields under this bean's own nested
     * name.
     */
    public static class NoteBean extends AllChosenNoteListBean.RowsBean.NoteBean {
    }
}
