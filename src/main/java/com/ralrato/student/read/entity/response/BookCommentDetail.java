/*
 * Holds one detailed book comment: author, content, star rating, numeric creation time, like and
 * reply counts, own-like flag, likers and the commented book. Only likesCount has a setter, so a
 * like can be reflected locally while everything else stays as received.
 */
package com.ralrato.student.read.entity.response;

import com.ralrato.student.base.entity.UserLikeItem;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍精评详情
 */
public class BookCommentDetail implements Serializable {
    private int commentId;
    private int userId;
    private String realName;
    private String headImgUrl;
    private String commentContent;
    private int star;
    /**
     * Kept as a number here, while the list rows in BookCommentsResponse carry createTime as text.
     */
    private long createTime;
    private int likesCount;
    private int commentsCount;
    /**
     * An int flag with no setter, so a local like changes the count but not this flag.
     */
    private int haveOwnLike;
    private List<UserLikeItem> userLikeList;
    private CommentBookSimpleInfo bookInfo;

    public int getCommentId() {
        return commentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getStar() {
        return star;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikesCount() {
        return likesCount;
    }

    /**
     * The only mutator; callers adjust the count themselves, for example 7 becomes 8 after a like.
     */
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getHaveOwnLike() {
        return haveOwnLike;
    }

    public List<UserLikeItem> getUserLikeList() {
        return userLikeList;
    }

    public CommentBookSimpleInfo getBookInfo() {
        return bookInfo;
    }
}
