package com.dangdang.reader.bookshelf.domain;

import java.io.Serializable;

/**
 * What the shelf keeps beside a book: its group (id, name, when made, how many books) and type.
 */
public class BookExtInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
