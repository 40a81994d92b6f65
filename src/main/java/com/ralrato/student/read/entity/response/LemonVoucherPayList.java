/*
 * Page of vouchers: total is parsed separately from rows, and rows stays null when the answer
 * omits it.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 付款时可选的一页柠檬代金券
 */
public class LemonVoucherPayList implements Serializable {
    private int total;
    private List<LemonVoucherPayListItem> rows;

    public int getTotal() {
        return total;
    }

    public List<LemonVoucherPayListItem> getRows() {
        return rows;
    }
}
