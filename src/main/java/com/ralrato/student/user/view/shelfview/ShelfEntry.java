/*
 * Mutable record of a book id, its position on the shelf and its cover URL. The constructor sets
 * all three, and each can be changed on its own afterwards.
 */
package com.ralrato.student.user.view.shelfview;

/**
 * 书架里的一本书
 */

public class ShelfEntry {

    private String bookId;//该本书的id
    private int position;//该本书在书架中的位置
    private String coverUrl;//该本书的封面

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes the id, the position and the cover in the same order as the fields.
     */
    public ShelfEntry(String bookId, int position, String coverUrl) {
        this.bookId = bookId;
        this.position = position;
        this.coverUrl = coverUrl;

    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
