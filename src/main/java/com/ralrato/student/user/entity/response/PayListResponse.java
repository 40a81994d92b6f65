/*
 * Read-only record of one recharge tier.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One recharge option: the price, the coins given on top and its index.
 */
public class PayListResponse implements Serializable {
    /**
     * Carried as data, not derived from the option's place in a list.
     */
    private int index;
    /**
     * money and freeCoin are both ints, with no unit stated here.
     */
    private int money;
    private int freeCoin;

    public int getIndex() {
        return index;
    }

    public int getMoney() {
        return money;
    }

    public int getFreeCoin() {
        return freeCoin;
    }

}
