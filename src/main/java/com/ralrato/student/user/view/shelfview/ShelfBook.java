/*
 * Holds one shelf item's display data: sort index, cover URL, title, a selected flag and an edge
 * marker. Every field can be changed through plain getters and setters.
 */
package com.ralrato.student.user.view.shelfview;

/**
 * 书架上的一本书对应的实体类，里面有序号；书的封面；书的名称
 */

public class ShelfBook {
 //  对应的序号
    private int sortIndex;
    //封面
    private String coverUrl;
    //名称
    private String title;
    //是否选择
    private Boolean selected;

    /**
     * ShelfAdapter reads this to pick the shelf background: "start" for left, "end" for right, and
     * any other value for center.
     */
    private String edge;


    /**
     * The argument order differs from the field order: the cover URL comes first, then the sort
     * index.
     */
    public ShelfBook(String coverUrl, int sortIndex, String title, Boolean selected,String edge) {
        this.coverUrl = coverUrl;

        this.sortIndex=sortIndex;

        this.title=title;

        this.selected=selected;

        this.edge=edge;

    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a boxed Boolean, so this can be null if null was passed in.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getEdge() {
        return edge;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

}
