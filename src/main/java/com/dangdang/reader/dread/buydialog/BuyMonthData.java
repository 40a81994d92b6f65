/*
 * Mutable holder for a paid balance, a gift balance and a list of BuyDialogState products;
 * BuyMonthDialog reads and rewrites all three through these accessors.
 */
package com.dangdang.reader.dread.buydialog;

import java.util.List;

public class BuyMonthData {
    private int balance;
    private int giftBalance;
    /**
     * BuyMonthDialog reads indexes 0, 1 and 2 without checks, so this list needs at least three
     * entries.
     */
    private List<BuyDialogState> products;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(int giftBalance) {
        this.giftBalance = giftBalance;
    }

    public List<BuyDialogState> getProducts() {
        return products;
    }

    public void setProducts(List<BuyDialogState> products) {
        this.products = products;
    }
}
