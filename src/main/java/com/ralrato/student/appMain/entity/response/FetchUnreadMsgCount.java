/*
 * Serializable bean holding three int badge counts behind plain getters and setters. No method
 * derives, sums or checks a value, so each count stays 0 until a setter or a deserializer fills
 * it.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

/**
 * description:所有角标信息
 */
public class FetchUnreadMsgCount implements Serializable {

    /**
     * 我的---活动通知+私信总数
     */
    private int fromFreeReciteCount;
    /**
     * 社交圈
     */
    private int socialCircleCount;
    /**
     * 绘本馆
     */
    private int lovelyBooksCount;

    /**
     * Returns the stored value as set; nothing here computes it from the other two counts.
     */
    public int getFromFreeReciteCount() {
        return fromFreeReciteCount;
    }

    public void setFromFreeReciteCount(int fromFreeReciteCount) {
        this.fromFreeReciteCount = fromFreeReciteCount;
    }

    public int getSocialCircleCount() {
        return socialCircleCount;
    }

    public void setSocialCircleCount(int socialCircleCount) {
        this.socialCircleCount = socialCircleCount;
    }

    public int getLovelyBooksCount() {
        return lovelyBooksCount;
    }

    public void setLovelyBooksCount(int lovelyBooksCount) {
        this.lovelyBooksCount = lovelyBooksCount;
    }
}
