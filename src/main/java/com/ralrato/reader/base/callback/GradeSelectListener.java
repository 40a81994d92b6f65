package com.ralrato.reader.base.callback;

/**
 * @Description  年级弹窗选择事件监听
 */

public interface GradeSelectListener <T> {
    /**
     * @params index 当前观察指标号
     * @params value 具体的某个字段
     */
    void onValue(int index,T value);
}
