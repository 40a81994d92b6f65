/*
 * Holds one page of recharge history as a total plus a list of rows. Each row is a time, a coin
 * amount and a pay type, exposed through getters only.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recharge records.
 */
public class RechargeRecordResponse implements Serializable {
    /**
     * Defaults to 0 when nothing sets it, and nothing here ties it to rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String createtime;
        private int coin;
        private String payType;

        public String getCreatetime() {
            return createtime;
        }

        public int getCoin() {
            return coin;
        }

        public String getPayType() {
            return payType;
        }

    }

}
