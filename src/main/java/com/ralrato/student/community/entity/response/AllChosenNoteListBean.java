/*
 * Serializable data holder for one paged response: a total plus the rows of that page. Each row is
 * a post, and its postType tells which nested block matters. There is no logic anywhere, only
 * getter and setter pairs, so unset ints read 0 and unset references read null.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * One page of class-circle posts or well-chosen notes.
 */
public class AllChosenNoteListBean implements Serializable {
    /**
     * Kept apart from rows, so nothing makes it equal rows.size().
     */
    private int total;
    /**
     * Null until set, so callers must check before iterating.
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

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One post: postType 1 and 2 notes, 3 a recitation, 4 a book review, 5 a news comment.
     */
    public static class RowsBean implements Serializable {
        private int postId;
        /**
         * Nothing here ties postType to the nested blocks. note, bookInfo, resourceInfo and
         * newInfo may each be null whatever the type, so readers must check the one they use.
         */
        private int postType;
        private int userId;
        private String headImgUrl;
        private String realName;
        private String postContent;
        private String commentContent;
        /**
         * createTime and time are both kept as received strings, and this class never parses them.
         */
        private String createTime;
        /**
         * star and score are independent ints with no range enforced.
         */
        private int star;
        private int score;
        private String time;
        /**
         * Stored raw; any encoding needed for playback is left to the caller.
         */
        private String recordUrl;
        /**
         * commentsCount and likesCount are plain counters. Nothing here keeps them in step with
         * userCommentsList or userLikeList, so a screen that changes one must change the other
         * itself.
         */
        private int commentsCount;
        private int likesCount;
        /**
         * An int, not a boolean, so checks must compare against an explicit value, as the detail
         * screen does with 1.
         */
        private int haveOwnLike;
        /**
         * A mutable per-row int with no meaning enforced here, defaulting to 0.
         */
        private int playState;
        /**
         * Every nested type implements Serializable, which serializing a RowsBean needs because
         * these fields are not transient.
         */
        private NoteBean note;
        private BookInfoBean bookInfo;
        private ResourceInfoBean resourceInfo;
        private NewInfoBean newInfo;
        /**
         * Independent of commentsCount. Replacing or changing this list leaves the count as it
         * was.
         */
        private List<CommentResponse> userCommentsList;
        private List<UserLikeItem> userLikeList;

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public int getPostType() {
            return postType;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        public int getHaveOwnLike() {
            return haveOwnLike;
        }

        public void setHaveOwnLike(int haveOwnLike) {
            this.haveOwnLike = haveOwnLike;
        }

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public NoteBean getNote() {
            return note;
        }

        public void setNote(NoteBean note) {
            this.note = note;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(BookInfoBean bookInfo) {
            this.bookInfo = bookInfo;
        }

        public ResourceInfoBean getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(ResourceInfoBean resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        public NewInfoBean getNewInfo() {
            return newInfo;
        }

        public void setNewInfo(NewInfoBean newInfo) {
            this.newInfo = newInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this row.
         */
        public List<CommentResponse> getUserCommentsList() {
            return userCommentsList;
        }

        /**
         * Keeps the reference given, so later changes to the caller's list show up here.
         */
        public void setUserCommentsList(List<CommentResponse> userCommentsList) {
            this.userCommentsList = userCommentsList;
        }

        /**
         * Same as the comments list: the stored reference is returned, and adding to it does not
         * touch likesCount.
         */
        public List<UserLikeItem> getUserLikeList() {
            return userLikeList;
        }

        /**
         * Keeps the caller's list by reference.
         */
        public void setUserLikeList(List<UserLikeItem> userLikeList) {
            this.userLikeList = userLikeList;
        }

        /**
         * The note block of a row: book fields plus quoteContent.
         */
        public static class NoteBean implements Serializable {
            private int bookId;
            private String bookName;
            private String bookAuthor;
            private String coverUrl;
            private String quoteContent;

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getQuoteContent() {
                return quoteContent;
            }

            public void setQuoteContent(String quoteContent) {
                this.quoteContent = quoteContent;
            }
        }

        /**
         * Has the same book fields as NoteBean but no quoteContent. The two classes are unrelated
         * types, so neither can be assigned to the other's field.
         */
        public static class BookInfoBean implements Serializable {
            private int bookId;
            private String bookName;
            private String bookAuthor;
            private String coverUrl;

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }

        /**
         * A resource identified by resourcesId, with its name and cover.
         */
        public static class ResourceInfoBean implements Serializable {
            private int resourcesId;
            private String resourcesName;
            private String resourcesCover;
            /**
             * An int counter whose unit is not stated here; it defaults to 0.
             */
            private int times;

            public int getResourcesId() {
                return resourcesId;
            }

            public void setResourcesId(int resourcesId) {
                this.resourcesId = resourcesId;
            }

            public String getResourcesName() {
                return resourcesName;
            }

            public void setResourcesName(String resourcesName) {
                this.resourcesName = resourcesName;
            }

            public String getResourcesCover() {
                return resourcesCover;
            }

            public void setResourcesCover(String resourcesCover) {
                this.resourcesCover = resourcesCover;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }

        /**
         * The news block of a row.
         */
        public static class NewInfoBean implements Serializable {
            private int newsId;
            private String newsTitle;
            /**
             * A single String; nothing here splits it into separate URLs.
             */
            private String newsImgUrls;
            private String newsOrigin;
            /**
             * A String, not a date type, kept as received.
             */
            private String newsCreateTime;

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public String getNewsImgUrls() {
                return newsImgUrls;
            }

            public void setNewsImgUrls(String newsImgUrls) {
                this.newsImgUrls = newsImgUrls;
            }

            public String getNewsOrigin() {
                return newsOrigin;
            }

            public void setNewsOrigin(String newsOrigin) {
                this.newsOrigin = newsOrigin;
            }

            public String getNewsCreateTime() {
                return newsCreateTime;
            }

            public void setNewsCreateTime(String newsCreateTime) {
                this.newsCreateTime = newsCreateTime;
            }
        }
    }
}
