/*
 * One book linked from a teacher recommendation, read-only, with its image under coverUrl.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 老师推荐里推荐的书
 */
public class NewsLinkBooksResponse implements Serializable {
    private int bookId;
    private String bookName;
    private String author;
    private String coverUrl;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
