/*
 * Sort entry for filter lists, built by its constructor, with a checked flag for selection.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配排序的内部bean
 */
public class SortListBean implements Serializable {
    private int index;
    private String describe;
    /**
     * Starts false because the constructor leaves it unset; toggled only through setChecked.
     */
    private boolean isChecked;

    public SortListBean(int index, String describe) {
        this.index = index;
        this.describe = describe;
    }

    public int getIndex() {
        return index;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
