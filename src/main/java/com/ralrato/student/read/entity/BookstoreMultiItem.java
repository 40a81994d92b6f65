/*
 * Represents one row of a bookstore list for the com.chad.library adapter's MultiItemEntity
 * interface. getItemType returns the type fixed at construction, and the adapter picks the row
 * layout from it. A row may also carry a Book and a selected flag that callers toggle.
 */
package com.ralrato.student.read.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrato.reader.base.bean.Book;

/**
 * 描    述：这里用于书城自定义的实体类Type
 */

public class BookstoreMultiItem implements MultiItemEntity {
    private int itemType;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;
    private Book book;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * TYPE_SECTION, TYPE_LINK and TYPE_SUBGROUP have the same values as TYPE_HEADER, TYPE_BOOK and
     * TYPE_GROUP. getItemType therefore returns the same number for either name of a pair.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_SUBGROUP = 3;

    public BookstoreMultiItem(int itemType,Book book,boolean selected) {
        this.itemType = itemType;
        this.book = book;
        this.selected = selected;
    }
    /**
     * This constructor leaves book null and selected false.
     */
    public BookstoreMultiItem(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
