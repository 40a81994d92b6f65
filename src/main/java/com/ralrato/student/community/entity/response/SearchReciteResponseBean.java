/*
 * Wraps a search answer as a total count and a list of rows, where each row is a SaveHistoryBean
 * with nothing added.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The recitation texts whose name or author matches a search word.
 */
public class SearchReciteResponseBean implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Adds no fields, so a search row can be kept in the history list as it is.
     */
    public static class RowsBean extends SaveHistoryBean {
    }
}
