/*
 * Serializable model of a read-aloud list: a total plus rows of RowsBean, each describing one
 * user's recording with rank, star, like data and timing fields. Besides the response data, each
 * row carries playState, which holds the recording's playback status. The list and the counts are
 * stored as given; total is not derived from rows.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：朗读排行榜
 */

public class ReadingAloudListResponse implements Serializable {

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
     * One row per recording. Its string fields are stored as received: createtime, for example, is
     * never parsed into a date here.
     */
    public static class RowsBean implements Serializable {

        private String headImgUrl;
        private String realName;
        private int userId;
        private int recordId;
        private String createtime;
        private int submitIndex;
        private String recordUrl;
        /**
         * isOverTime and isOwnLike are ints, not booleans, and their getters return int, so
         * callers compare them against numbers.
         */
        private int isOverTime;
        private int time;
        private int rank;
        private int isOwnLike;
        private int musicType;
        private int star;
        /**
         * likeNum is stored apart from likeHeadImgList, and nothing here keeps the count equal to
         * the list's size.
         */
        private int likeNum;
        /**
         * The avatars come as a List of strings, unlike the comma-joined likeUsers string in
         * AllTopicCommentRestore and TopicDiscussionsItem.
         */
        private List<String> likeHeadImgList;

        //播放录音状态

        private int playState;


        /**
         * Prints the response fields in alphabetical order of name rather than declaration order,
         * then likeHeadImgList and playState last. String fields are single-quoted, so a null
         * recordUrl prints as recordUrl='null', and the list is printed with List.toString, for
         * example [a, b].
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "createtime='" + createtime + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", isOverTime=" + isOverTime +
                    ", isOwnLike=" + isOwnLike +
                    ", likeNum=" + likeNum +
                    ", musicType=" + musicType +
                    ", rank=" + rank +
                    ", realName='" + realName + '\'' +
                    ", recordId=" + recordId +
                    ", recordUrl='" + recordUrl + '\'' +
                    ", star=" + star +
                    ", submitIndex=" + submitIndex +
                    ", time=" + time +
                    ", userId=" + userId +
                    ", likeHeadImgList=" + likeHeadImgList +
                    ", playState=" + playState +
                    '}';
        }

        /**
         * playState lives on the row object itself, so setting it changes that row for every
         * holder of the reference.
         */
        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getIsOverTime() {
            return isOverTime;
        }

        public void setIsOverTime(int isOverTime) {
            this.isOverTime = isOverTime;
        }

        public int getIsOwnLike() {
            return isOwnLike;
        }

        public void setIsOwnLike(int isOwnLike) {
            this.isOwnLike = isOwnLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getMusicType() {
            return musicType;
        }

        public void setMusicType(int musicType) {
            this.musicType = musicType;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getSubmitIndex() {
            return submitIndex;
        }

        public void setSubmitIndex(int submitIndex) {
            this.submitIndex = submitIndex;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public List<String> getLikeHeadImgList() {
            return likeHeadImgList;
        }

        public void setLikeHeadImgList(List<String> likeHeadImgList) {
            this.likeHeadImgList = likeHeadImgList;
        }
    }
}
