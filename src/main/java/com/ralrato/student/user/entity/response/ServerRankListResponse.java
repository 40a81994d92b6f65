/*
 * Carries one page of the all-user ranking: a total and rows holding each user's rank, name,
 * avatar address and points.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the ranking of all users.
 */
public class ServerRankListResponse implements Serializable {
    private int total;
    /**
     * Null, not empty, when nothing filled it.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int rankNum;
        private String realName;
        private String headImgUrl;
        /**
         * Kept as text, unlike rankNum, so sorting or summing points needs a parse first.
         */
        private String point;

        public int getRankNum() {
            return rankNum;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPoint() {
            return point;
        }

    }

}
