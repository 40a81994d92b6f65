/*
 * Word count filter entry built by its constructor, with no checked flag, so selection is tracked
 * outside it.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配字数筛选的内部bean
 */
public class WordNumListBean implements Serializable {
    private int index;
    private String describe;

    public WordNumListBean(int index, String describe) {
        this.index = index;
        this.describe = describe;
    }

    public int getIndex() {
        return index;
    }

    public String getDescribe() {
        return describe;
    }
}
