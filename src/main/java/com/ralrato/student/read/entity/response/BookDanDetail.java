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
    private List<String> gradeList;

    public int getBookDanId() {
        return bookDanId;
    }

    public void setBookDanId(int bookDanId) {
        this.bookDanId = bookDanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<String> gradeList) {
        this.gradeList = gradeList;
    }
}
