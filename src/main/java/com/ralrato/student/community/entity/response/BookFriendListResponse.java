/*
 * Holds one page of book-friend posts as plain data: a total and a list of RowsBean posts. Each
 * post carries its author, its texts, its counters, its comments and likes, and either a note or a
 * book. Every getter returns the object its setter stored, with no copy and no check, so a caller
 * that edits the list from getRows also edits this object. Fields never set stay null or 0.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the book-friend feed: total counts every post, rows holds this page.
 */
public class BookFriendListResponse implements Serializable {
    /**
     * Nothing here checks total against rows.size(); a caller paging the feed can compare the rows
     * loaded so far with total, for example 20 loaded of 25 means another page remains.
     */
    private int total;
    /**
     * Stays null until setRows is called; there is no empty-list default.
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
     * One post: postType 1 is a reading note (with note), 4 a book review (with bookInfo and star).
     */
    public static class RowsBean implements Serializable {
        private int postId;
        /**
         * A plain int stored unchecked, so values other than 1 and 4 are kept as given; nothing
         * here fills or clears note or bookInfo to match it.
         */
        private int postType;
        private int userId;
        private String headImgUrl;
        private String realName;
        private String postContent;
        private String commentContent;
        /**
         * Starts at 0, so a post whose star was never set reads the same as a star of 0.
         */
        private int star;
        private String createTime;
        /**
         * The counters are stored apart from the lists: nothing keeps commentsCount equal to
         * userCommentsList.size() or likesCount equal to userLikeList.size(), so the two may
         * differ.
         */
        private int commentsCount;
        private int likesCount;
        /**
         * An int rather than a boolean, so callers test it against a number; it is 0 when unset.
         */
        private int haveOwnLike;
        /**
         * Serializing a RowsBean also serializes these lists, so their elements must be
         * serializable as well or writing the object fails.
         */
        private List<CommentResponse> userCommentsList;
        private List<UserLikeItem> userLikeList;
        private NoteBean note;
        private BookInfoBean bookInfo;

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

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public List<CommentResponse> getUserCommentsList() {
            return userCommentsList;
        }

        public void setUserCommentsList(List<CommentResponse> userCommentsList) {
            this.userCommentsList = userCommentsList;
        }

        public List<UserLikeItem> getUserLikeList() {
            return userLikeList;
        }

        public void setUserLikeList(List<UserLikeItem> userLikeList) {
            this.userLikeList = userLikeList;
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

        /**
         * An empty subclass, so it carries exactly the inherited fields; because note is declared
         * with this type, a plain AllChosenNoteListBean.RowsBean.NoteBean cannot be passed to
         * setNote.
         */
        public static class NoteBean extends AllChosenNoteListBean.RowsBean.NoteBean {
        }

        /**
         * The same holds for bookInfo: only this subclass, not its parent, can be given to
         * setBookInfo.
         */
        public static class BookInfoBean extends AllChosenNoteListBean.RowsBean.BookInfoBean {
        }
    }
}
