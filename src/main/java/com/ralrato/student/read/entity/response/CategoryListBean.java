/*
 * Category entry for filter lists. Unlike the nested response beans of the same name, it is built
 * by its constructor and has a mutable checked flag.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：适配分类的内部bean
 */
public class CategoryListBean implements Serializable {
    private int categoryId;
    private String describe;
    /**
     * Not set by the constructor, so every new entry starts unchecked until setChecked is called.
     */
    private boolean isChecked;

    public CategoryListBean(int categoryId, String describe) {
        this.categoryId = categoryId;
        this.describe = describe;
    }

    public int getCategoryId() {
        return categoryId;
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
