/*
 * Wraps a ranking in two layers: the top object holds classRank, which holds the total and the
 * page of rows. Reaching a name therefore takes getClassRank().getRows().get(i).getRealName(), and
 * each step may return null.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The class ranking.
 */
public class RankListSuccessBean implements Serializable {
    /**
     * The only field at the top level.
     */
    private ClassRankBean classRank;

    public ClassRankBean getClassRank() {
        return classRank;
    }

    /**
     * The page itself: a total plus the rows shown.
     */
    public static class ClassRankBean implements Serializable {
        /**
         * Counts rows over all pages and is not checked against rows.size().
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
            /**
             * Each row carries its own rank, so display order need not follow list index.
             */
            private int rank;
            private String realName;
            private String headImgUrl;
            /**
             * A String here, unlike the int level of LevelUserInfo, so it is shown as given text.
             */
            private String level;

            public int getRank() {
                return rank;
            }

            public String getRealName() {
                return realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getLevel() {
                return level;
            }
        }
    }

}
