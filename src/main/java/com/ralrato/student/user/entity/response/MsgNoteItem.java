/*
 * Holds the target of a post: the kind and id of the post plus the book's address, name and
 * author.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * What a post is about: typeId 1-4 a book note or recitation, 5 an audio track.
 */
public class MsgNoteItem implements Serializable {
    /**
     * The book fields belong to the book kinds; for other kinds they may be empty or null.
     */
    private int typeId;
    private int postId;
    private String bookUrl;
    private String bookName;
    private String bookAuthor;

    public int getTypeId() {
        return typeId;
    }

    public int getPostId() {
        return postId;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

}
