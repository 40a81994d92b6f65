/*
 * Mirrors BookFriendMessage for recitations: a total and rows, each keyed by recitationId instead
 * of postId, with the sender's id, name and avatar, the comment text and the time. The two classes
 * share no type beyond Serializable, so code that handles both must read each one separately.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The unread likes and comments on the reader's recitations.
 */
public class FreeRecitationMessage implements Serializable {
    /**
     * Stored apart from rows and never checked against rows.size().
     */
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
     * One message: subCommentContent is empty for a like.
     */
    public static class RowsBean implements Serializable {
        /**
         * Starts at 0, so a row whose id was never set cannot be told from an id of 0.
         */
        private int recitationId;
        private int fromUserId;
        private String fromUserRealName;
        private String fromUserHeadImgUrl;
        /**
         * Null until set, not empty, so a like check must allow for null before calling String
         * methods on it.
         */
        private String subCommentContent;
        private String createTime;

        public int getRecitationId() {
            return recitationId;
        }

        public void setRecitationId(int recitationId) {
            this.recitationId = recitationId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserRealName() {
            return fromUserRealName;
        }

        public void setFromUserRealName(String fromUserRealName) {
            this.fromUserRealName = fromUserRealName;
        }

        public String getFromUserHeadImgUrl() {
            return fromUserHeadImgUrl;
        }

        public void setFromUserHeadImgUrl(String fromUserHeadImgUrl) {
            this.fromUserHeadImgUrl = fromUserHeadImgUrl;
        }

        public String getSubCommentContent() {
            return subCommentContent;
        }

        public void setSubCommentContent(String subCommentContent) {
            this.subCommentContent = subCommentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
