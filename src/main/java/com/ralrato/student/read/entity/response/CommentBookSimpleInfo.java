/*
 * Read-only summary of the book a comment belongs to. Its author field is named bookAuthor, while
 * the other book beans here use author, so mapping code cannot share field names.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 精评所属的书
 */
public class CommentBookSimpleInfo implements Serializable {
    private int bookId;
    private String bookName;
    private String bookAuthor;
    private String coverUrl;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
