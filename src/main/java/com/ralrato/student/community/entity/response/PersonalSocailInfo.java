/*
 * Holds the profile page of one reader: name and avatar, reading totals, three book lists, the
 * reader's posts, and whether the viewer may change the name. HaveBeenReadBooksListBean and
 * TheSameReadingBooksListBean add nothing to RecentReadingBooksListBean, so code written for the
 * base type reads all three. The distinct types still keep the lists from being mixed at compile
 * time. Each SocialCircleListBean may be a note or a recitation, so it carries the fields of both.
 * Everything is plain storage: getters return what setters stored, and unset fields stay null, 0
 * or false.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * A reader's community home page: totals, the books read and their posts; modifyNamePermit lets the viewer set the real name.
 */
public class PersonalSocailInfo implements Serializable {
    private String realName;
    private String headImgUrl;
    /**
     * The only long here, so it can exceed the int range of the other counts.
     */
    private long totalReadTime;
    private int receivedThumpsUpNum;
    /**
     * haveBeenReadBooksNum and theSameReadingBooksNum are stored apart from their lists, so each
     * may differ from the size of the matching list, for example a count of 12 next to a list of 3
     * books.
     */
    private int haveBeenReadBooksNum;
    private int theSameReadingBooksNum;
    /**
     * Starts false, so if it is never set the permission reads as withheld.
     */
    private boolean modifyNamePermit;
    /**
     * All four lists are null until set and are handed back as stored, not copied.
     */
    private List<RecentReadingBooksListBean> recentReadingBooksList;
    private List<HaveBeenReadBooksListBean> haveBeenReadBooksList;
    private List<TheSameReadingBooksListBean> theSameReadingBooksList;
    private List<SocialCircleListBean> socialCircleList;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public long getTotalReadTime() {
        return totalReadTime;
    }

    public void setTotalReadTime(long totalReadTime) {
        this.totalReadTime = totalReadTime;
    }

    public int getReceivedThumpsUpNum() {
        return receivedThumpsUpNum;
    }

    public void setReceivedThumpsUpNum(int receivedThumpsUpNum) {
        this.receivedThumpsUpNum = receivedThumpsUpNum;
    }

    public int getHaveBeenReadBooksNum() {
        return haveBeenReadBooksNum;
    }

    public void setHaveBeenReadBooksNum(int haveBeenReadBooksNum) {
        this.haveBeenReadBooksNum = haveBeenReadBooksNum;
    }

    public int getTheSameReadingBooksNum() {
        return theSameReadingBooksNum;
    }

    public void setTheSameReadingBooksNum(int theSameReadingBooksNum) {
        this.theSameReadingBooksNum = theSameReadingBooksNum;
    }

    public boolean isModifyNamePermit() {
        return modifyNamePermit;
    }

    public void setModifyNamePermit(boolean modifyNamePermit) {
        this.modifyNamePermit = modifyNamePermit;
    }

    public List<RecentReadingBooksListBean> getRecentReadingBooksList() {
        return recentReadingBooksList;
    }

    public void setRecentReadingBooksList(List<RecentReadingBooksListBean> recentReadingBooksList) {
        this.recentReadingBooksList = recentReadingBooksList;
    }

    public List<HaveBeenReadBooksListBean> getHaveBeenReadBooksList() {
        return haveBeenReadBooksList;
    }

    public void setHaveBeenReadBooksList(List<HaveBeenReadBooksListBean> haveBeenReadBooksList) {
        this.haveBeenReadBooksList = haveBeenReadBooksList;
    }

    public List<TheSameReadingBooksListBean> getTheSameReadingBooksList() {
        return theSameReadingBooksList;
    }

    public void setTheSameReadingBooksList(List<TheSameReadingBooksListBean> theSameReadingBooksList) {
        this.theSameReadingBooksList = theSameReadingBooksList;
    }

    public List<SocialCircleListBean> getSocialCircleList() {
        return socialCircleList;
    }

    public void setSocialCircleList(List<SocialCircleListBean> socialCircleList) {
        this.socialCircleList = socialCircleList;
    }

    /**
     * The shared book shape: id, name and cover only, with no book address or isDelete as in
     * BookSelfPersonal rows.
     */
    public static class RecentReadingBooksListBean implements Serializable {
        private int bookId;
        private String bookName;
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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }

    /**
     * Empty subclass: each item can be passed to code taking RecentReadingBooksListBean, but a
     * List of this type cannot be assigned to a List of the base type or of the sibling subclass.
     */
    public static class HaveBeenReadBooksListBean extends RecentReadingBooksListBean {
    }

    /**
     * Same arrangement as HaveBeenReadBooksListBean, for the books both readers share.
     */
    public static class TheSameReadingBooksListBean extends RecentReadingBooksListBean {
    }

    /**
     * One post of the reader: postType 1 and 2 are notes, 3 a recitation (recitationId, recordUrl, resources*).
     */
    public static class SocialCircleListBean implements Serializable {
        private int postId;
        private int postType;
        /**
         * Kept apart from postId; on rows of other types it stays 0 unless set.
         */
        private int recitationId;
        private int userId;
        private String headImgUrl;
        private String realName;
        private String postContent;
        private String createTime;
        /**
         * These rows have only the counts, with no comment or like lists to check them against.
         */
        private int commentsCount;
        private int likesCount;
        private int haveOwnLike;
        /**
         * Stored unchecked and 0 when unset, like playState on FreeReciteListBean rows.
         */
        private int playState;
        private String recordUrl;
        private String resourcesName;
        private String resourcesCover;
        /**
         * An int that starts at 0; nothing here computes it.
         */
        private int times;
        /**
         * Null unless set; recitation rows use recordUrl, resourcesName and resourcesCover
         * instead, and nothing here makes a row's filled fields match its postType.
         */
        private NoteBean note;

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

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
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

        public NoteBean getNote() {
            return note;
        }

        public void setNote(NoteBean note) {
            this.note = note;
        }

        /**
         * An empty subclass, so setNote accepts only this type and not its AllChosenNoteListBean
         * parent.
         */
        public static class NoteBean extends AllChosenNoteListBean.RowsBean.NoteBean {
        }
    }
}
