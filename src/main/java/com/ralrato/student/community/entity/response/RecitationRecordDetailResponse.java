/*
 * Holds one recitation shown on its own: author, title, text, score, recording, time strings,
 * counters, the caller's like flag, the resource name, an error code and the likes. It keeps a
 * likes list but no comments list. All fields are plain storage, and the getters return the stored
 * values.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.UserLikeItem;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of one published recitation.
 */
public class RecitationRecordDetailResponse implements Serializable {
    /**
     * FreeReciteListBean rows hold the same kind of id under postId, so code moving between the
     * two maps one name to the other.
     */
    private int recitationId;
    private int userId;
    private String headImgUrl;
    private String realName;
    private String title;
    private String content;
    /**
     * Starts at 0, so an unset score reads as 0.
     */
    private int score;
    private String time;
    private String recordUrl;
    private String createTime;
    /**
     * There is no comment list to match commentsCount, and likesCount is not tied to
     * userLikeList.size().
     */
    private int commentsCount;
    private int likesCount;
    private int haveOwnLike;
    /**
     * Only the resource name is kept, with no cover or resource object as in the list rows.
     */
    private String resourcesName;
    /**
     * A String here, whereas PushRecordResponse keeps errcode as an int, so compare it with equals
     * and expect null when unset.
     */
    private String errcode;
    private List<UserLikeItem> userLikeList;

    public int getRecitationId() {
        return recitationId;
    }

    public void setRecitationId(int recitationId) {
        this.recitationId = recitationId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public List<UserLikeItem> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<UserLikeItem> userLikeList) {
        this.userLikeList = userLikeList;
    }
}
