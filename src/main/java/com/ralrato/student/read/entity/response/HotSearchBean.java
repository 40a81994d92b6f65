/*
 * One page of hot search words: total is parsed separately from rows, and each row wraps only its
 * word.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchBean implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Callers unwrap searchWord from each row to get the text.
     */
    public static class RowsBean implements Serializable {
        private String searchWord;

        public String getSearchWord() {
            return searchWord;
        }
    }
}
