/*
 * Adds to a ChapterInfo the server's chapter id, the chapter's byte range in the book's file, the
 * server's answer code and a ReadStateListener holding purchase details. All of these are plain
 * values that callers store and read back.
 */
package com.dangdang.reader.dread.chapter;

import com.dangdang.reader.dread.model.ChapterInfo;

/**
 * A chapter of a part book: its id on the server, where its text lies in the book's file, and
 * (while it is not bought) its purchase state and the server's answer code for it.
 */
public class PartChapterInfo extends ChapterInfo {
    /**
     * This field is public, and both getChapterId and getCurrentChapterId return it, so writing to
     * it changes what both return.
     */
    public int chapterId;
    private int code;
    private ReadStateListener readState;
    private int startByte;
    private int endByte;

    public PartChapterInfo(String path, int index, int chapterId) {
        super(path, index);
        this.chapterId = chapterId;
    }

    @Override
    public int getChapterId() {
        return chapterId;
    }

    /** The id of the chapter the reader is in (this one). */
    public int getCurrentChapterId() {
        return chapterId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ReadStateListener getReadState() {
        return readState;
    }

    public void setReadState(ReadStateListener readState) {
        this.readState = readState;
    }

    public int getStartByte() {
        return startByte;
    }

    public int getEndByte() {
        return endByte;
    }

    /**
     * Sets both ends in one call, so this class never holds one new end next to one old end.
     */
    public void setByteRange(int startByte, int endByte) {
        this.startByte = startByte;
        this.endByte = endByte;
    }
}
