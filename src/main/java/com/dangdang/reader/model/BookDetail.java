package com.dangdang.reader.model;

import com.dangdang.reader.bookshelf.domain.Book3;

/**
 * A book's details from the store, as they go onto the shelf when it is bought.
 */
public class BookDetail {
}
