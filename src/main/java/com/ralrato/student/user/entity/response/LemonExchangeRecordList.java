/*
 * Pages LemonExchangeRecordItem rows with a total across all pages.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of lemon exchanges.
 */
public class LemonExchangeRecordList implements Serializable {
    private int total;
    /**
     * Returned as held, so an absent list comes back null.
     */
    private List<LemonExchangeRecordItem> rows;

    public int getTotal() {
        return total;
    }

    public List<LemonExchangeRecordItem> getRows() {
        return rows;
    }

}
