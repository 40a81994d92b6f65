/*
 * Plain mutable record of a buy dialog's product id, balance, price, discount, status, error
 * message and day count, read and written through getters and setters with no checks. Each field
 * keeps its Java default, null or 0, until set. days has only a getter and no method here assigns
 * it, so it reads 0.
 */
package com.dangdang.reader.dread.buydialog;

public class BuyDialogState {
    private String productId;
    private int balance;//余额
    private int price;
    private int discount;
    private int status;
    private String errorMessage;
    private int days;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** How many days the month package lasts. */
    public int getDays() {
        return days;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
