/*
 * Pairs one group's details with its books; both final references are set once at construction,
 * and the list is not copied.
 */
package com.dangdang.reader.bookshelf.domain;

import java.util.List;

/**
 * A group of the shelf and its books.
 */
public class CategoryWithBooks {
    public final BookExtInfo info;
    public final List<Book3> books;

    public CategoryWithBooks(BookExtInfo info, List<Book3> books) {
        this.info = info;
        this.books = books;
    }
}
