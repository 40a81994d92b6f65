/*
 * A read-only, serializable record of a parent's decision on a book purchase, so it can travel
 * inside an Intent or Bundle. It has only getters, so the shown code never sets its fields.
 * toString prints every field, for logging the push that arrived.
 */
package com.ralrato.student.base.entity;

import java.io.Serializable;

/**
 * Pushed when a parent has reviewed a child's request to buy a book: status 1 agreed, 2 agreed but
 * the balance is too low, 3 refused.
 */
public class BuyBookResult implements Serializable {
    /**
     * This is compared against 1, 2 or 3 to choose the reply shown to the child.
     */
    private int status;
    private String familyName;
    private int bookId;
    private String bookName;
    private String author;
    /**
     * The price of the book in coins, which the parent's agreement would spend.
     */
    private int costCoin;
    /**
     * The coin balance sent with the result; with status 2 it is the balance that is lower than
     * costCoin.
     */
    private int currentCoin;

    public int getStatus() {
        return status;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public int getCostCoin() {
        return costCoin;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    @Override
    public String toString() {
        return "BuyBookResult{status=" + status + ", familyName=" + familyName + ", bookId=" + bookId
                + ", bookName=" + bookName + ", author=" + author + ", costCoin=" + costCoin
                + ", currentCoin=" + currentCoin + "}";
    }
}
