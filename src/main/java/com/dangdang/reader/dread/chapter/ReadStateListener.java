/*
 * A plain holder of a chapter's purchase details. Every field has its own getter and setter, and
 * nothing is computed or checked. Ints read 0 and strings read null until they are set.
 */
package com.dangdang.reader.dread.chapter;

/**
 * The purchase state of a chapter of a part book, as the buy dialogs show it: the chapter and
 * book, their prices, how it is sold (1: only the whole book) and the reader's balance and bonus.
 */
public class ReadStateListener {
    private String productId;
    private String bookName;
    /**
     * Stored apart from any PartChapterInfo's chapterId, and nothing here keeps the two equal.
     */
    private int chapterId;
    private String chapterName;
    /**
     * Prices, balance and bonus are whole ints with no unit given here. This class does no sums
     * between them, such as comparing a price with the balance.
     */
    private int chapterPrice;
    private int bookPrice;
    private int buyType;
    private int balance;
    private int bonus;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public int getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(int bookPrice) {
        this.bookPrice = bookPrice;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }
}
