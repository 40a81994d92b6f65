/*
 * Carries one note on a book chapter for upload. It holds the quoted text with its start and end
 * positions, the note text or a voice note address, the ids of book, chapter, user and note, and
 * flags for sharing and logical deletion. It only stores values, with a getter and setter per
 * field and a toString listing them all.
 */
package com.ralrato.reader.base.bean;

/**
 * A book note as it is uploaded to the server.
 */
public class UploadBookNoteBean {

    /**
     * A long, unlike the int fields below; its unit is not set here.
     */
    private long createTime;
    private String bookId;
    private String chapterId;
    private int chapterIndex;
    private String chapterName;
    /**
     * An int flag rather than a boolean; nothing here restricts it to 0 or 1.
     */
    private int isLogicDelete;
    private String note;
    /**
     * noteStart and noteEnd are ints stored as given; nothing checks that the start comes before
     * the end.
     */
    private int noteStart;
    private int noteEnd;
    private String quote;
    /**
     * quoteId is an int, while the other ids are Strings.
     */
    private int quoteId;
    private int share;
    /**
     * uniqueId is a String, separate from quoteId.
     */
    private String uniqueId;
    private String userId;
    private String voiceNoteUrl;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getIsLogicDelete() {
        return isLogicDelete;
    }

    public void setIsLogicDelete(int isLogicDelete) {
        this.isLogicDelete = isLogicDelete;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNoteStart() {
        return noteStart;
    }

    public void setNoteStart(int noteStart) {
        this.noteStart = noteStart;
    }

    public int getNoteEnd() {
        return noteEnd;
    }

    public void setNoteEnd(int noteEnd) {
        this.noteEnd = noteEnd;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVoiceNoteUrl() {
        return voiceNoteUrl;
    }

    public void setVoiceNoteUrl(String voiceNoteUrl) {
        this.voiceNoteUrl = voiceNoteUrl;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so a null bookId prints as
        // bookId='null' and a zero share as share=0.
        return "UploadBookNoteBean{" +
                "createTime=" + createTime +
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
                ", share=" + share +
                ", uniqueId='" + uniqueId + '\'' +
                ", userId='" + userId + '\'' +
                ", voiceNoteUrl='" + voiceNoteUrl + '\'' +
                '}';
    }
}
