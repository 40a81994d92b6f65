/*
 * Holds one discussion post under a course topic: the author's id, name and avatar, the text, the
 * time, a star rating, the like count and the viewer's like id. Every value is read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：课程话题下的一条讨论；likeId 为 -1 表示我没有点赞
 */
public class CourseTopicDiscussionsItem implements Serializable {

    private int commentId;
    private String userId;
    private String realName;
    private String headImg;
    private String content;
    private String createTime;
    /**
     * Kept as a String and not interpreted here.
     */
    private String common;
    private int star;
    private int likeCount;
    private int likeId;

    public int getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommon() {
        return common;
    }

    public int getStar() {
        return star;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeId() {
        return likeId;
    }

}
