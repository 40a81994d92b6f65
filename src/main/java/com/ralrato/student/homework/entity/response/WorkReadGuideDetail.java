/*
 * Holds one reading guide: its title and text, the student's name and avatar, reading progress,
 * whether a topic and questions exist, and the test result as question count, correct count and
 * rate. Every value is read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：阅读指导与我的阅读进度、测验成绩
 */
public class WorkReadGuideDetail implements Serializable {

    private String title;
    private String content;
    private String realName;
    private String headImgUrl;
    /**
     * percent and rate are doubles taken as given; no conversion or range check is done here.
     */
    private double percent;
    private boolean existTopic;
    private boolean existQuestions;
    private int totalNum;
    private int rightCount;
    private double rate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public double getPercent() {
        return percent;
    }

    public boolean isExistTopic() {
        return existTopic;
    }

    public boolean isExistQuestions() {
        return existQuestions;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getRightCount() {
        return rightCount;
    }

    public double getRate() {
        return rate;
    }

}
