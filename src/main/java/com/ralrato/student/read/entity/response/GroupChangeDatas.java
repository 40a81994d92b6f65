/*
 * Record of one bookshelf group change. Unlike the read-only responses around it, every field has
 * a setter, so it can be built and changed in app code as well as parsed.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 书架分组变更：书、新分组名、md5 和变更时间
 */
public class GroupChangeDatas implements Serializable {
    private int bookId;
    private String groupName;
    private String md5;
    /**
     * A long set only through setUpdateTime or parsing; this class fixes no unit, so keep the one
     * its producer uses.
     */
    private long updateTime;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
