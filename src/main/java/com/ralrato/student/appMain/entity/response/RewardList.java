/*
 * Serializable page of reward results: a total count, a list of RewardItem rows and an allCoin
 * sum, all exposed through plain getters and setters.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;
import java.util.List;

public class RewardList implements Serializable {

    private int total;
    private List<RewardItem> rows;
    private int allCoin;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the field itself, not a copy, and null if it was never set.
     */
    public List<RewardItem> getRows() {
        return rows;
    }

    public void setRows(List<RewardItem> rows) {
        this.rows = rows;
    }

    public int getAllCoin() {
        return allCoin;
    }

    public void setAllCoin(int allCoin) {
        this.allCoin = allCoin;
    }
}
