/*
 * Holds one page of recitations as a total and a list of RowsBean rows. Each row has its author,
 * text, score, time strings, recording address, counters, the caller's like flag, a play state,
 * the recited resource, and its comments and likes. Getters return the stored references, not
 * copies. So every holder of the same RowsBean sees one playState value, and a change made through
 * one holder shows in all the others.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * One page of published recitations.
 */
public class FreeReciteListBean implements Serializable {
    /**
     * Not compared with rows.size() anywhere here; it is kept exactly as set.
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
     * One recitation; postId is its recitation id, playState is the list's own 0 stopped, 1 playing, 2 paused.
     */
    public static class RowsBean implements Serializable {
        /**
         * To find the row a FreeRecitationMessage entry refers to, compare that entry's
         * recitationId with this field.
         */
        private int postId;
        private int userId;
        private String headImgUrl;
        private String realName;
        private String content;
        /**
         * Starts at 0, so an unscored row and a score of 0 look the same.
         */
        private int score;
        /**
         * time and createTime are both kept as strings and never parsed here.
         */
        private String time;
        private String recordUrl;
        private String createTime;
        /**
         * Nothing keeps commentsCount or likesCount equal to the size of userCommentsList or
         * userLikeList; each is stored as given.
         */
        private int commentsCount;
        private int likesCount;
        private int haveOwnLike;
        /**
         * Not derived from any other field; it keeps the value last set, starts at 0, and values
         * outside 0 to 2 are stored unchecked.
         */
        private int playState;
        /**
         * Null when unset; since the field has the nested ResourceInfoBean type, only that
         * subclass, not its AllChosenNoteListBean parent, can be passed to setResourceInfo.
         */
        private ResourceInfoBean resourceInfo;
        private List<CommentResponse> userCommentsList;
        private List<UserLikeItem> userLikeList;

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public ResourceInfoBean getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(ResourceInfoBean resourceInfo) {
            this.resourceInfo = resourceInfo;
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
         * An empty subclass, so it holds just the inherited fields of
         * AllChosenNoteListBean.RowsBean.ResourceInfoBean.
         */
        public static class ResourceInfoBean extends AllChosenNoteListBean.RowsBean.ResourceInfoBean {
        }
    }
}
