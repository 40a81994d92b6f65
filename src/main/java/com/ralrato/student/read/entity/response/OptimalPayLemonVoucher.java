/*
 * Carries the voucher chosen for payment: the user-voucher id, the voucher amount, the amount
 * still to pay after the voucher is applied, and a checked flag. It implements Serializable so it
 * can travel in serialized form.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描述：最优付款的柠檬代金券
 **/

public class OptimalPayLemonVoucher implements Serializable {


    /**
     * 最优柠檬豆优惠券用户信息主鍵id
     */
    private long couponUserId;

    /**
     * 柠檬豆优惠券金额
     */

    private int lemonCouponAmount;

    /**
     * 实际支付的金额
     */

    private int payAmount;

    /**
     * Defaults to false; nothing here ties it to the other fields.
     */
    private boolean isChecked = false;//是否选中

    public long getCouponUserId() {
        return couponUserId;
    }

    public void setCouponUserId(long couponUserId) {
        this.couponUserId = couponUserId;
    }

    public int getLemonCouponAmount() {
        return lemonCouponAmount;
    }

    public void setLemonCouponAmount(int lemonCouponAmount) {
        this.lemonCouponAmount = lemonCouponAmount;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
