/*
 * Holds a test result: the question count, the correct count and a float rate. The rate is taken
 * as given, not computed from the two counts here.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：阅读测验报告
 */
public class ReadTestReport implements Serializable {

    private int totalNum;
    private int rightNum;
    private float rate;

    public int getTotalNum() {
        return totalNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public float getRate() {
        return rate;
    }

}
