/*
 * Holds one comment under a topic: the author's id, name and avatar, the text, the time, the like
 * count, the viewer's like id and whether the viewer may delete it. Every value is read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：话题下的一条评论；likeId 为 -1 表示我没有点赞
 */
public class TopicCommentItem implements Serializable {

    private int commentId;
    private int fromUserId;
    private String fromUserRealName;
    private String fromHeadImg;
    private String content;
    private String createTime;
    private int likeCount;
    private int likeId;
    /**
     * A ready-made flag; this class does not compare fromUserId with the current user.
     */
    private boolean allowDelete;

    public int getCommentId() {
        return commentId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getFromUserRealName() {
        return fromUserRealName;
    }

    public String getFromHeadImg() {
        return fromHeadImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeId() {
        return likeId;
    }

    public boolean isAllowDelete() {
        return allowDelete;
    }

}
