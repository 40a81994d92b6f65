package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 评论所属的老师推荐
 */
public class CommentNewsSimpleInfo implements Serializable {
    private int newsId;
    private String newsTitle;
    private String newsOrigin;
    private String newsImgUrls;
    private long newsCreateTime;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsOrigin() {
        return newsOrigin;
    }

    public void setNewsOrigin(String newsOrigin) {
        this.newsOrigin = newsOrigin;
    }

    public String getNewsImgUrls() {
        return newsImgUrls;
    }

    public void setNewsImgUrls(String newsImgUrls) {
        this.newsImgUrls = newsImgUrls;
    }

    public long getNewsCreateTime() {
        return newsCreateTime;
    }

    public void setNewsCreateTime(long newsCreateTime) {
        this.newsCreateTime = newsCreateTime;
    }
}
