/*
 * Holds one chapter of a check-in book with its id, name and read flag. select is the only field
 * with a setter and defaults to false, so every chapter starts unchecked until code marks it.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：打卡书籍的章节；isRead 1 表示已打卡，select 只在本机记录勾选
 */
public class WorkBookChapter implements Serializable {

    private int chapterId;
    private String chapterName;
    private int isRead;
    private boolean select;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getIsRead() {
        return isRead;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
