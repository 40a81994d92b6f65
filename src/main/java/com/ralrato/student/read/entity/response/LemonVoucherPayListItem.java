/*
 * Read-only voucher entry.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 一张柠檬代金券：金额、满多少可用、到期时间
 */
public class LemonVoucherPayListItem implements Serializable {
    /**
     * A long, unlike the int ids used by the other beans here.
     */
    private long couponUserId;
    private int amount;
    private int minCoin;
    /**
     * Kept as text, not parsed into a time here.
     */
    private String expireTime;

    public long getCouponUserId() {
        return couponUserId;
    }

    public int getAmount() {
        return amount;
    }

    public int getMinCoin() {
        return minCoin;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
