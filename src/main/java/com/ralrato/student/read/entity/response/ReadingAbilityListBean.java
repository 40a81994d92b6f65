/*
 * Reading ability entry for filter lists, built by its constructor with an index, label and range,
 * plus a checked flag for the selection state.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配阅读能力的内部bean，min 和 max 是该档阅读能力的范围
 */
public class ReadingAbilityListBean implements Serializable {
    private int index;
    private String describe;
    /**
     * min and max are set once by the constructor, and nothing here checks that min is not above
     * max.
     */
    private int min;
    private int max;
    /**
     * Starts false because the constructor leaves it unset.
     */
    private boolean isChecked;

    public ReadingAbilityListBean(int index, String describe, int min, int max) {
        this.index = index;
        this.describe = describe;
        this.min = min;
        this.max = max;
    }

    public int getIndex() {
        return index;
    }

    public String getDescribe() {
        return describe;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
