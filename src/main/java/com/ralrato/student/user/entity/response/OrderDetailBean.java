/*
 * Mutable copy of a book purchase, with a getter and a setter for each field, so a screen can
 * build it from an Order row and pass it on. It carries only the book fields of Order.RowsBean and
 * none of the album ones. Every field is a String or a primitive, so the whole object serializes
 * without extra work.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One book purchase, handed to the order detail screen.
 */
public class OrderDetailBean implements Serializable {
    /**
     * Kept as a String, as in Order.RowsBean.
     */
    private String orderId;
    /**
     * Spelled createtime here but createTime in Order.RowsBean, so copying between them must map
     * the two by hand.
     */
    private long createtime;
    private int bookId;
    private String bookName;
    private String author;
    private String coverUrl;
    /**
     * coin and price are kept apart: an int amount and a text price shown as given.
     */
    private int coin;
    private String price;
    /**
     * An int whose values this class does not interpret.
     */
    private int status;
    private String familyName;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Setters do no checks; any value, null included, is stored as given.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

}
