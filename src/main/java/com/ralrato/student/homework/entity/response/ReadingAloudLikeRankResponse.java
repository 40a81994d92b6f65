/*
 * Holds one page of the read-aloud like ranking: total is the overall count and rows holds the
 * ranked students on this page.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：朗读获赞排行榜
 */
public class ReadingAloudLikeRankResponse implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One ranked student with the counts of recordings, stars and likes.
     */
    public static class RowsBean implements Serializable {

        /**
         * userId is an int here, while CourseEvaluationItem and CourseTopicDiscussionsItem hold
         * user ids as Strings.
         */
        private int userId;
        /**
         * rank is stored on each row, so it does not depend on the row's index within the page;
         * the first row of a later page keeps its own rank.
         */
        private int rank;
        private String realName;
        private String headImgUrl;
        private int recordNum;
        private int starNum;
        private int likeNum;

        public int getUserId() {
            return userId;
        }

        public int getRank() {
            return rank;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getRecordNum() {
            return recordNum;
        }

        public int getStarNum() {
            return starNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

    }
}
