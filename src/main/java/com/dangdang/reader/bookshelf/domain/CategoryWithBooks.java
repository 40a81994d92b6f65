package com.dangdang.reader.bookshelf.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the shelf and its books.
 */
public class CategoryWithBooks {
    public BookExtInfo info;
    public List<Book3> books = new ArrayList<Book3>();
}
