/*
 * Serializable bean of four int notice counts with plain getters and setters, each defaulting to 0
 * and none validated or derived from the others.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class PersonalAllNotice implements Serializable {
    //未读的私信个数
    private int noReadMsgNum;
    //未完成自由朗读任务
    private int taskUnfinishNum;
    //未完成进行中的任务
    private int taskfinishingNum;
    //活动通知+私信总数
    private int allNotice;

    public int getNoReadMsgNum() {
        return noReadMsgNum;
    }

    public void setNoReadMsgNum(int noReadMsgNum) {
        this.noReadMsgNum = noReadMsgNum;
    }

    public int getTaskUnfinishNum() {
        return taskUnfinishNum;
    }

    public void setTaskUnfinishNum(int taskUnfinishNum) {
        this.taskUnfinishNum = taskUnfinishNum;
    }

    public int getTaskfinishingNum() {
        return taskfinishingNum;
    }

    public void setTaskfinishingNum(int taskfinishingNum) {
        this.taskfinishingNum = taskfinishingNum;
    }

    public int getAllNotice() {
        return allNotice;
    }

    /**
     * allNotice is stored on its own; setting noReadMsgNum does not change it, so whoever fills
     * this bean must keep the total in step.
     */
    public void setAllNotice(int allNotice) {
        this.allNotice = allNotice;
    }
}
