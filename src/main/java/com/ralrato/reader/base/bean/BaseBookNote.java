/*
 * Holds one reader's note on a span of book text: the quoted passage, its chapter position, the
 * author's display data and the sync state, all read and written through getters and setters.
 * getUploadBookNoteBean turns the note into an UploadBookNoteBean for sending, copying only some
 * of the fields. Every field except id is package-private, so code in this package can change
 * fields without going through the setters. The isSyncSuccess field has two getter and setter
 * pairs, and both pairs read and write the same value.
 */
package com.ralrato.reader.base.bean;

/**
 * Description  书籍的笔记基类，保存书籍所有点的笔记信息
 * <p>
 */
public class BaseBookNote {
    /**
     * Boxed Long, so it is null until set, while the int fields start at 0 and the strings at
     * null.
     */
    private Long id;

    String loginuserId;// 登录用户的id
    String authorId; //作者ID。
    String headImgUrl;  ///   头像。
    String realName;  /// 用户名称。
    String bookId;  // 书籍ID。
    String chapterId;  // 章节的ID。
    int chapterIndex; //章节序号
    String chapterName; //章节的名称
    int isLogicDelete;// 是否逻辑删除
    String note; //   自己写的文字。（编辑的文字）。
    int noteStart;//笔记用户添加的原文起始位置
    int noteEnd;//笔记用户添加的原文结束位置
    String quote; // 引用文字。
    int quoteId; //  引用文字的ID。
    int noteId; ///    笔记的ID;
    int postId; //笔记对应的贴子ID
    int share;// 笔记是否已经分享
    String uniqueId;// 此笔记的单独的ID
    String voiceNoteUrl; //录音地址。   录音的的云地址。
    String mergedQuoteIds; //合并相似引用的ID
    boolean isSyncSuccess;//是否已经同步成功

    /**
     * Builds a new UploadBookNoteBean on every call. Only these fields are copied: book, chapter,
     * deletion flag, note text, start and end, quote, share, uniqueId, user and voice URL. The
     * fields id, authorId, headImgUrl, realName, noteId, postId, mergedQuoteIds and isSyncSuccess
     * are left out.
     */
    public UploadBookNoteBean getUploadBookNoteBean() {
        UploadBookNoteBean uploadBookNoteBean = new UploadBookNoteBean();
        // The creation time is the clock at the moment of conversion, in milliseconds since the
        // epoch, not the time the note was written, so two calls on the same note give different
        // times.
        uploadBookNoteBean.setCreateTime(System.currentTimeMillis());
        uploadBookNoteBean.setBookId(this.getBookId());
        uploadBookNoteBean.setChapterId(this.getChapterId());
        uploadBookNoteBean.setChapterIndex(this.getChapterIndex());
        uploadBookNoteBean.setChapterName(this.getChapterName());
        uploadBookNoteBean.setIsLogicDelete(this.getIsLogicDelete());
        uploadBookNoteBean.setNote(this.getNote());
        uploadBookNoteBean.setNoteStart(this.getNoteStart());
        uploadBookNoteBean.setNoteEnd(this.getNoteEnd());
        uploadBookNoteBean.setQuote(this.getQuote());
        uploadBookNoteBean.setQuoteId(this.getQuoteId());
        uploadBookNoteBean.setShare(this.getShare());
        uploadBookNoteBean.setUniqueId(this.getUniqueId());
        // The login user's id goes into the bean's field named userId.
        uploadBookNoteBean.setUserId(this.getLoginuserId());
        uploadBookNoteBean.setVoiceNoteUrl(this.getVoiceNoteUrl());
        return uploadBookNoteBean;
    }

    /**
     * Leaves every field at its default: strings and id null, ints 0 and isSyncSuccess false.
     */
    public BaseBookNote() {
    }

    @Override
    public String toString() {
        // Lists all twenty-two fields in declaration order, wraps string values in single quotes
        // and prints null as null.
        return "BaseBookNote{" +
                "id=" + id +
                ", loginuserId='" + loginuserId + '\'' +
                ", authorId='" + authorId + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", chapterIndex=" + chapterIndex +
                ", chapterName='" + chapterName + '\'' +
                ", isLogicDelete=" + isLogicDelete +
                ", note='" + note + '\'' +
                ", noteStart=" + noteStart +
                ", noteEnd=" + noteEnd +
                ", quote='" + quote + '\'' +
                ", quoteId=" + quoteId +
                ", noteId=" + noteId +
                ", postId=" + postId +
                ", share=" + share +
                ", uniqueId='" + uniqueId + '\'' +
                ", voiceNoteUrl='" + voiceNoteUrl + '\'' +
                ", mergedQuoteIds='" + mergedQuoteIds + '\'' +
                ", isSyncSuccess=" + isSyncSuccess +
                '}';
    }

    /**
     * Assigns each argument to the field of the same name, without checks, in the order the fields
     * are declared. Many neighbouring parameters share a type, such as noteStart and noteEnd, or
     * quoteId, noteId, postId and share, so swapped arguments still compile and go unnoticed.
     */
    public BaseBookNote(Long id, String loginuserId, String authorId, String headImgUrl, String realName, String bookId, String chapterId, int chapterIndex, String chapterName, int isLogicDelete, String note, int noteStart, int noteEnd, String quote, int quoteId, int noteId, int postId, int share, String uniqueId, String voiceNoteUrl, String mergedQuoteIds, boolean isSyncSuccess) {
        this.id = id;
        this.loginuserId = loginuserId;
        this.authorId = authorId;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
        this.isLogicDelete = isLogicDelete;
        this.note = note;
        this.noteStart = noteStart;
        this.noteEnd = noteEnd;
        this.quote = quote;
        this.quoteId = quoteId;
        this.noteId = noteId;
        this.postId = postId;
        this.share = share;
        this.uniqueId = uniqueId;
        this.voiceNoteUrl = voiceNoteUrl;
        this.mergedQuoteIds = mergedQuoteIds;
        this.isSyncSuccess = isSyncSuccess;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * The deletion flag is an int rather than a boolean, and no allowed values are enforced here.
     */
    public int getIsLogicDelete() {
        return this.isLogicDelete;
    }

    public void setIsLogicDelete(int isLogicDelete) {
        this.isLogicDelete = isLogicDelete;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNoteStart() {
        return this.noteStart;
    }

    /**
     * Nothing ties noteStart to noteEnd, so a start past the end is stored as given.
     */
    public void setNoteStart(int noteStart) {
        this.noteStart = noteStart;
    }

    public int getNoteEnd() {
        return this.noteEnd;
    }

    public void setNoteEnd(int noteEnd) {
        this.noteEnd = noteEnd;
    }

    public String getQuote() {
        return this.quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getQuoteId() {
        return this.quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * The share state is an int like isLogicDelete, with no range check.
     */
    public int getShare() {
        return this.share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getVoiceNoteUrl() {
        return this.voiceNoteUrl;
    }

    public void setVoiceNoteUrl(String voiceNoteUrl) {
        this.voiceNoteUrl = voiceNoteUrl;
    }

    public String getMergedQuoteIds() {
        return this.mergedQuoteIds;
    }

    public void setMergedQuoteIds(String mergedQuoteIds) {
        this.mergedQuoteIds = mergedQuoteIds;
    }

    /**
     * Returns the same field as isSyncSuccess(), so the two getters always agree.
     */
    public boolean getIsSyncSuccess() {
        return this.isSyncSuccess;
    }

    public void setIsSyncSuccess(boolean isSyncSuccess) {
        this.isSyncSuccess = isSyncSuccess;
    }

    public int getNoteId() {
        return this.noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public int getPostId() {
        return this.postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public boolean isSyncSuccess() {
        return this.isSyncSuccess;
    }

    /**
     * Writes the same field as setIsSyncSuccess, so either setter has the same effect.
     */
    public void setSyncSuccess(boolean syncSuccess) {
        this.isSyncSuccess = syncSuccess;
    }

    public String getLoginuserId() {
        return this.loginuserId;
    }

    public void setLoginuserId(String loginuserId) {
        this.loginuserId = loginuserId;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


}
