/*
 * Serializable page of rank rows: an int total, an int round and a list of LemonThreeClassRankItem
 * entries, each behind a plain getter and setter.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

public class LemonThreeClassRankList implements Serializable {

    private int total;
    private int round;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LemonThreeClassRankItem> getRows() {
        return rows;
    }

    public void setRows(List<LemonThreeClassRankItem> rows) {
        this.rows = rows;
    }

    /**
     * Null until setRows is called; getRows returns the same list reference that was set.
     */
    private List<LemonThreeClassRankItem> rows;

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }


}
