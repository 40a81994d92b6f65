/*
 * Read-only top-level category entry with an id, a display name and a cover image address; nothing
 * assigns the fields except parsing.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 书城一级分类
 */
public class CategoryBean implements Serializable {
    private int categoryId;
    private String categoryName;
    private String coverUrl;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
