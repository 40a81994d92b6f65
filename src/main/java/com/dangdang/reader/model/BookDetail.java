/*
 * A plain data holder with private fields and getters only. Nothing in it sets a field, so an
 * unset field reads as null or 0.
 */
package com.dangdang.reader.model;

/**
 * A book's details from the store, as they go onto the shelf when it is bought.
 */
public class BookDetail {
    private String bookId;
    private String bookName;
    private String author;
    private long bookSize;
    private String categoryCode;
    private String categorys;
    private String coverUrl;
    private String desc;
    private int discount;
    private int isFull;
    private int readerCount;
    private String saleId;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public long getBookSize() {
        return bookSize;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategorys() {
        return categorys;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiscount() {
        return discount;
    }

    public int getIsFull() {
        return isFull;
    }

    public int getReaderCount() {
        return readerCount;
    }

    public String getSaleId() {
        return saleId;
    }
}
