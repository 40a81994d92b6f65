/*
 * Serializable holder for a chapter's id, its start and end page numbers and a path, with plain
 * getters and setters.
 */
package com.dangdang.reader.dread.chapter;

import java.io.Serializable;

public class ChapterRange implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    private int chapterId;
    private int startPageNum;
    private int endPageNum;
    private String path;

    public int getStartPageNum() {
        return startPageNum;
    }

    public void setStartPageNum(int startPageNum) {
        this.startPageNum = startPageNum;
    }

    public int getEndPageNum() {
        return endPageNum;
    }

    public void setEndPageNum(int endPageNum) {
        this.endPageNum = endPageNum;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int id) {
        this.chapterId = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
