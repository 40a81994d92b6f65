/*
 * Carries the community home page's chosen notes as a single list, with no total and no paging
 * fields, unlike the other list responses. Each WellChosenListBean is a post with its author,
 * text, time, counters, the caller's like flag, a note, and its comments and likes. It has the
 * shape of BookFriendListResponse.RowsBean without commentContent, star and bookInfo. It is still
 * a separate type, so one cannot be passed where the other is expected.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * The community home page: the well-chosen notes shown under the entries.
 */
public class NewCommunityResponse implements Serializable {
    /**
     * The only field; it is null until set, and a for-each over it would then throw
     * NullPointerException.
     */
    private List<WellChosenListBean> wellChosenList;

    public List<WellChosenListBean> getWellChosenList() {
        return wellChosenList;
    }

    public void setWellChosenList(List<WellChosenListBean> wellChosenList) {
        this.wellChosenList = wellChosenList;
    }

    public static class WellChosenListBean implements Serializable {
        private int postId;
        /**
         * Stored unchecked; this class has only a note field, with no bookInfo or star, so
         * whatever the type, the post body is postContent plus note.
         */
        private int postType;
        private int userId;
        private String headImgUrl;
        private String realName;
        private String postContent;
        private String createTime;
        /**
         * Independent of the lists below: nothing keeps commentsCount equal to
         * userCommentsList.size() or likesCount equal to userLikeList.size().
         */
        private int commentsCount;
        private int likesCount;
        /**
         * An int, not a boolean, and 0 when unset.
         */
        private int haveOwnLike;
        private NoteBean note;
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

        public NoteBean getNote() {
            return note;
        }

        public void setNote(NoteBean note) {
            this.note = note;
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

        /**
         * An empty subclass of AllChosenNoteListBean.RowsBean.NoteBean; because note is declared
         * with this type, setNote accepts only this subclass.
         */
        public static class NoteBean extends AllChosenNoteListBean.RowsBean.NoteBean {
        }
    }
}
