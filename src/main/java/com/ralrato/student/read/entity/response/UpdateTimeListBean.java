/*
 * Update time filter entry built by its constructor. Unlike SortListBean, it has no checked flag,
 * so selection must be tracked elsewhere.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配更新时间筛选的内部bean，day 为最近多少天
 */
public class UpdateTimeListBean implements Serializable {
    private int day;
    private String describe;

    public UpdateTimeListBean(int day, String describe) {
        this.day = day;
        this.describe = describe;
    }

    public int getDay() {
        return day;
    }

    public String getDescribe() {
        return describe;
    }
}
