/*
 * Lists exit reasons, each bound to a fixed integer code; getCode returns that stored code, so
 * reordering the constants never changes it.
 */
package com.ralrato.student.school.entity;

/**
 * 退出类型
 */
public enum ExitType {
    FIVE_MINUTE(0),
    /**
     * 超过答题时间
     */
    TIME_OVER(1),
    EXIT(2),
    PREACT_FAST(3),
    NO_FINISH_INNER_TIME(4),
    /**
     * 完成
     */
    FINISH(5);

    private final int code;

    ExitType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
