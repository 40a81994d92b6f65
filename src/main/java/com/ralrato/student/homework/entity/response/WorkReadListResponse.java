/*
 * Plain serializable holder for a reading-rank reply, with no logic beyond getters and setters.
 * The top level groups an isOver flag, one UserDataBean and one RankListBean. The rank list pairs
 * a total count with a list of RowsBean entries. Each row carries the same figures as UserDataBean
 * plus a userId. Nothing here checks that total matches the number of rows or that any value lies
 * in a range, so readers must handle zero, null and inconsistent values themselves.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response for a reading rank list: the current user's own figures plus a paged rank list. The
 * nested beans implement Serializable as well.
 */
public class WorkReadListResponse  implements Serializable{

    /**
     * Held as a plain int. The class gives it no meaning and accepts any value; it is 0 until set.
     */
    private int isOver;
    /**
     * Null until setUserData is called; callers must null-check before reading the nested figures.
     */
    private UserDataBean userData;
    private RankListBean rankList;

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public RankListBean getRankList() {
        return rankList;
    }

    public void setRankList(RankListBean rankList) {
        this.rankList = rankList;
    }

    /**
     * Figures for a single user. The fields mirror RowsBean except for userId, and readTime is an
     * int here where RowsBean uses a long.
     */
    public static class UserDataBean implements Serializable {

        private String realName;
        private String headImgUrl;
        /**
         * percent and percentInMob are stored as given; nothing limits them to 0..1 or 0..100.
         */
        private double percent;
        /**
         * Narrower than RowsBean.readTime, so copying a row's long read time into this field needs
         * a cast and can overflow.
         */
        private int readTime;
        private int wordNum;
        private int rank;
        private double percentInMob;


        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getReadTime() {
            return readTime;
        }

        public void setReadTime(int readTime) {
            this.readTime = readTime;
        }

        public int getWordNum() {
            return wordNum;
        }

        public void setWordNum(int wordNum) {
            this.wordNum = wordNum;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public double getPercentInMob() {
            return percentInMob;
        }

        public void setPercentInMob(double percentInMob) {
            this.percentInMob = percentInMob;
        }
    }

    /**
     * One page of ranking. total is the overall count reported with the page, so it can exceed
     * rows.size().
     */
    public static class RankListBean implements Serializable {

        private int total;
        /**
         * Holds the caller's list reference directly and stays null until set; an empty page can
         * arrive as either null or an empty list.
         */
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

        /**
         * Stores the given reference as-is, so later changes to the caller's list show through
         * getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {

            private int userId;
            private String realName;
            private String headImgUrl;
            private double percent;
            /**
             * A long, unlike UserDataBean.readTime, so large values survive here but not after
             * narrowing to int.
             */
            private long readTime;
            private int wordNum;
            private int rank;
            private double percentInMob;

            @Override
            public String toString() {
                // Lists all eight fields. The two strings are wrapped in single quotes, and a null
                // string prints as null inside the quotes. UserDataBean has no such override.
                return "RowsBean{" +
                        "userId=" + userId +
                        ", realName='" + realName + '\'' +
                        ", headImgUrl='" + headImgUrl + '\'' +
                        ", percent=" + percent +
                        ", readTime=" + readTime +
                        ", wordNum=" + wordNum +
                        ", rank=" + rank +
                        ", percentInMob=" + percentInMob +
                        '}';
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public long getReadTime() {
                return readTime;
            }

            public void setReadTime(long readTime) {
                this.readTime = readTime;
            }

            public int getWordNum() {
                return wordNum;
            }

            public void setWordNum(int wordNum) {
                this.wordNum = wordNum;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public double getPercentInMob() {
                return percentInMob;
            }

            public void setPercentInMob(double percentInMob) {
                this.percentInMob = percentInMob;
            }
        }
    }
}
