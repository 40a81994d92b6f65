/*
 * Holds one classmate's ranking row: id, name, avatar, position and two tree scores.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One classmate in the lemon tree's class ranking.
 */
public class LemonThreeClassRankItem implements Serializable {
    private int userId;
    /**
     * The position comes from the data. This class never sorts rows, so list order is whatever the
     * data gives.
     */
    private int sort;
    private String realName;
    private String headImgUrl;
    /**
     * growthDegree and fruitNum are separate measures, and which of them decides sort is not set
     * here.
     */
    private int growthDegree;
    private int fruitNum;

    public int getUserId() {
        return userId;
    }

    public int getSort() {
        return sort;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getGrowthDegree() {
        return growthDegree;
    }

    public int getFruitNum() {
        return fruitNum;
    }

}
