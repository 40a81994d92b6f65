/*
 * Plain holder for one recitation resource entry: its id, name, category id and an isRead flag,
 * filled through the four-argument constructor or the setters.
 */
package com.ralrato.student.community.entity.response;

public class ChildModelRecite {
    private int resourcesId;
    private String resourcesName;
    private int categoryId;

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Declared after its accessors but an ordinary field like the others, and set by the
     * constructor.
     */
    private int isRead;

    /**
     * The only constructor, so the class has no no-argument constructor and callers must supply
     * all four values.
     */
    public ChildModelRecite(int resourcesId, String resourcesName, int categoryId, int isRead) {
        this.resourcesId = resourcesId;
        this.resourcesName = resourcesName;
        this.categoryId = categoryId;
        this.isRead = isRead;
    }
}
