/*
 * Serializable record of where reading stopped in one book: the chapter index, the character
 * position within it and the chapter name. The constructor fills every field and each field also
 * has a setter. No serialVersionUID is declared, so Java computes one from the class shape, and
 * adding or renaming fields breaks reading instances that were serialized earlier.
 */
package com.ralrato.reader.base.event;

import java.io.Serializable;

/**
 * 存储阅读记录的事件bean
 */
public class ReadingRecordEvent implements Serializable {
    /**
     * 最后读完的章节位置
     */
    private int lastReadSpineIndex;
    /**最后的字符位置*/
    private int lastReadWordIndex;
    /**最后章节名字*/
    private String lastReadSpineName;
    /**
     * Identifies the book this record belongs to; it is the only field without a doc comment.
     */
    private String bookId;



    /**
     * The argument order is bookId, spine index, word index, then name, which differs from the
     * field order, so callers must pass the book id first.
     */
    public ReadingRecordEvent(String bookId,int lastReadSpineIndex, int lastReadWordIndex, String lastReadSpineName) {
        this.lastReadSpineIndex = lastReadSpineIndex;
        this.lastReadWordIndex = lastReadWordIndex;
        this.lastReadSpineName = lastReadSpineName;
        this.bookId=bookId;
    }

    public int getLastReadSpineIndex() {
        return lastReadSpineIndex;
    }

    public void setLastReadSpineIndex(int lastReadSpineIndex) {
        this.lastReadSpineIndex = lastReadSpineIndex;
    }

    public int getLastReadWordIndex() {
        return lastReadWordIndex;
    }

    public void setLastReadWordIndex(int lastReadWordIndex) {
        this.lastReadWordIndex = lastReadWordIndex;
    }

    public String getLastReadSpineName() {
        return lastReadSpineName;
    }

    public void setLastReadSpineName(String lastReadSpineName) {
        this.lastReadSpineName = lastReadSpineName;
    }

    @Override
    public String toString() {
        return "ReadingRecordEvent{" +
                "lastReadSpineIndex=" + lastReadSpineIndex +
                ", lastReadWordIndex=" + lastReadWordIndex +
                ", lastReadSpineName='" + lastReadSpineName + '\'' +
                ", bookId='" + bookId + '\'' +
                '}';
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
