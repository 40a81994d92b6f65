/*
 * Adds the reading ability's index and label to the inherited page of books.
 */
package com.ralrato.student.read.entity.response;

/**
 * 柠檬好书：某阅读能力下的一页推荐书籍
 */
public class LemonRecommendResponse extends BookDanBookListResponse {
    private int index;
    private String describe;

    public int getIndex() {
        return index;
    }

    public String getDescribe() {
        return describe;
    }
}
