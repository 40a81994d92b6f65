/*
 * Holds the result of a homework fun-test list: a total count, a pass flag, the number of right
 * answers, a commit flag, a right rate and the item rows. It implements Serializable so it can be
 * passed where serialized objects are expected, and every field is read and written only through
 * plain getters and setters.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 作业趣味测试内容列表
 */


public class WorkReadTestList implements Serializable {

    private int total;
    private int isPass;
    private int rightNum;
    private int hasCommit;
    /**
     * No setter here derives this from rightNum and total, so callers must set it themselves.
     */
    private float rightRate;
    private List<WorkReadTestItem> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getHasCommit() {
        return hasCommit;
    }

    public void setHasCommit(int hasCommit) {
        this.hasCommit = hasCommit;
    }

    public float getRightRate() {
        return rightRate;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    public List<WorkReadTestItem> getRows() {
        return rows;
    }

    public void setRows(List<WorkReadTestItem> rows) {
        this.rows = rows;
    }

}
