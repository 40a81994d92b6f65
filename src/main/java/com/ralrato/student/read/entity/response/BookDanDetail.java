/*
 * Read-only holder for one book list's id, name, introduction and grade labels.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 书单详情
 */
public class BookDanDetail implements Serializable {
    private int bookDanId;
    private String name;
    private String introduction;
    /**
     * Same shape as gradeList on BookDanResopnse rows.
     */
    private List<String> gradeList;

    public int getBookDanId() {
        return bookDanId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getGradeList() {
        return gradeList;
    }
}
