/*
 * Holds one student's read-aloud page in two parts: personalMsg with the name, avatar and totals,
 * and recordList with a page of recordings. Most values are read-only. likeNum, isOwnLike and
 * playState have setters, so a like or a change in playback can be updated in place.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：个人朗读作品详情
 */
public class ReadingAloudPersonalResponse implements Serializable {

    private PersonalMsgBean personalMsg;
    private RecordListBean recordList;

    public PersonalMsgBean getPersonalMsg() {
        return personalMsg;
    }

    public RecordListBean getRecordList() {
        return recordList;
    }

    /**
     * The student's totals in the batch.
     */
    public static class PersonalMsgBean implements Serializable {

        private String realName;
        private String headImgUrl;
        private int starNum;
        private int likeNum;
        private int recordNum;

        public String getRealName() {
            return realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getStarNum() {
            return starNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * The only setter in PersonalMsgBean; starNum and recordNum stay as received.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getRecordNum() {
            return recordNum;
        }

    }

    /**
     * The student's recordings in the batch.
     */
    public static class RecordListBean implements Serializable {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One recording; playState is set on the device (0 idle, 1 playing, 2 paused).
         */
        public static class RowsBean implements Serializable {

            private int recordId;
            private String recordUrl;
            private String createtime;
            /**
             * An int with no unit given in this class.
             */
            private int time;
            private int star;
            /**
             * An int flag rather than a boolean; it has a setter, so it can be changed in place.
             */
            private int isOwnLike;
            /**
             * Starts at 0, the Java default for an int field, until setPlayState is called.
             */
            private int playState;

            public int getRecordId() {
                return recordId;
            }

            public String getRecordUrl() {
                return recordUrl;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getTime() {
                return time;
            }

            public int getStar() {
                return star;
            }

            public int getIsOwnLike() {
                return isOwnLike;
            }

            public void setIsOwnLike(int isOwnLike) {
                this.isOwnLike = isOwnLike;
            }

            public int getPlayState() {
                return playState;
            }

            public void setPlayState(int playState) {
                this.playState = playState;
            }

        }
    }
}
