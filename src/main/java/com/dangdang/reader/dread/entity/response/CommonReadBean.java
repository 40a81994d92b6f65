/*
 * Holds four values set once in the constructor and never changed. It is Serializable with a fixed
 * serialVersionUID, so a stored copy reads back while the fields stay the same.
 */
package com.dangdang.reader.dread.entity.response;

import java.io.Serializable;

/**
 * The book that the reader has open and its user, kept in the app's preferences for the page
 * controller's records and notes.
 */
public class CommonReadBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String bookId;
    private final String userId;
    private final String bookName;
    private final String bookAuthor;

    public CommonReadBean(String bookId, String userId, String bookName, String bookAuthor) {
        this.bookId = bookId;
        this.userId = userId;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
    }

    public String getBookId() {
        return bookId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    @Override
    public String toString() {
        // Prints every field by name, with a null shown as "null", e.g. CommonReadBean{bookId=1,
        // userId=u, bookName=null, bookAuthor=A}.
        return "CommonReadBean{bookId=" + bookId + ", userId=" + userId + ", bookName=" + bookName
                + ", bookAuthor=" + bookAuthor + "}";
    }
}
