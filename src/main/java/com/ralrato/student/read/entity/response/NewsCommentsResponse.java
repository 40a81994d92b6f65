/*
 * One page of comments on a teacher recommendation. Each row names its writer (from) and, when it
 * answers someone, the person answered (to). likeCount, likeId and commentCount have setters, so
 * the list can update a row in place after a like or reply without fetching the page again.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 老师推荐的一页评论
 */
public class NewsCommentsResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int commentId;
        private int fromUserId;
        private String fromRealName;
        /**
         * A key, not an address, unlike headImgUrl in NewsCommentDetail, so it may need turning
         * into an address before loading.
         */
        private String headImgKey;
        /**
         * toUserId and toRealName stay 0 and null when the answer omits them.
         */
        private int toUserId;
        private String toRealName;
        private String content;
        /**
         * A String here, whereas NewsCommentDetail keeps createTime as a long.
         */
        private String createTime;
        private int likeCount;
        /**
         * An int whose zero or non-zero meaning is not defined in this class; setLikeId lets the
         * row record a new value after a like changes.
         */
        private int likeId;
        private int commentCount;
        private boolean allowDelete;

        public int getCommentId() {
            return commentId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromRealName() {
            return fromRealName;
        }

        public String getHeadImgKey() {
            return headImgKey;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getToRealName() {
            return toRealName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeId() {
            return likeId;
        }

        public void setLikeId(int likeId) {
            this.likeId = likeId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isAllowDelete() {
            return allowDelete;
        }
    }
}
