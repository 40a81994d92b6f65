/*
 * Gives three read filters the fixed integer codes 0, 1 and 2, which getCode returns.
 */
package com.ralrato.student.community.navigation;

public enum ReadFilter {
    RecentRead(0), HadRead(1), CommonRead(2);

    private final int code;

    ReadFilter(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
