/*
 * Read-only summary of the teacher recommendation a comment belongs to.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 评论所属的老师推荐
 */
public class CommentNewsSimpleInfo implements Serializable {
    private int newsId;
    private String newsTitle;
    private String newsOrigin;
    /**
     * A single String despite the plural name; how several addresses would be combined is not
     * defined here.
     */
    private String newsImgUrls;
    /**
     * A long, while NewsListResponse rows carry createTime as a String, so the two need different
     * formatting.
     */
    private long newsCreateTime;

    public int getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsOrigin() {
        return newsOrigin;
    }

    public String getNewsImgUrls() {
        return newsImgUrls;
    }

    public long getNewsCreateTime() {
        return newsCreateTime;
    }
}
