/*
 * A serializable bean for one recitation text: its own id and its category's id, a name, an
 * author, the html content and an int type, read and written through plain accessors.
 */
package com.ralrato.student.community.provider.entity;

import java.io.Serializable;

/**
 * A recitation text: its name, its html content and its type.
 */
public class ResourcesDetail implements Serializable {
    private int resourcesId;
    private int categoryId;
    private String resourcesName;
    private String author;
    /**
     * Html markup, not plain text, so a view must render it or strip the tags before showing it.
     */
    private String content;
    private int type;

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
