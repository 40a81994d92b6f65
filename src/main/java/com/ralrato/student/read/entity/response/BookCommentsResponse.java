/*
 * Holds one book's comment page: a reader count beside a BookCommentsBean with a total and a page
 * of rows. Each row carries author, text, creation time as text, rating, like and reply counts, an
 * own-like flag and whether deletion is allowed. Only likeCount, hasOwnLike and commentCount have
 * setters, so a row can reflect a like or a new reply without reloading.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一本书的精评列表及评论人数
 */
public class BookCommentsResponse implements Serializable {
    /**
     * Kept beside bookComments rather than inside it, and set independently of its total.
     */
    private int commentsReadersCount;
    private BookCommentsBean bookComments;

    public int getCommentsReadersCount() {
        return commentsReadersCount;
    }

    public BookCommentsBean getBookComments() {
        return bookComments;
    }

    public static class BookCommentsBean implements Serializable {
        /**
         * Independent of rows.size(); nothing here keeps the two equal.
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
            private int id;
            private int userId;
            private String realName;
            private String headImgUrl;
            private String content;
            /**
             * Stored as text, unlike the long createTime of BookCommentDetail, so ordering by time
             * needs parsing first.
             */
            private String createTime;
            private int rating;
            private int likeCount;
            /**
             * An int flag paired with likeCount. When a like is toggled, set both, for example
             * flag 1 and count 3 becomes 4, so the row stays consistent.
             */
            private int hasOwnLike;
            private int commentCount;
            /**
             * Read-only; a row's delete option can change only by reloading.
             */
            private boolean deleteAllowed;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getRating() {
                return rating;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getHasOwnLike() {
                return hasOwnLike;
            }

            public void setHasOwnLike(int hasOwnLike) {
                this.hasOwnLike = hasOwnLike;
            }

            public int getCommentCount() {
                return commentCount;
            }

            /**
             * Lets a row show a new reply count, for example 2 becomes 3, without fetching the
             * page again.
             */
            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public boolean isDeleteAllowed() {
                return deleteAllowed;
            }
        }
    }
}
