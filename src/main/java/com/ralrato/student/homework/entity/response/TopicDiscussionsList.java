/*
 * Holds one page of topic comments: total counts all of them, and rows holds this page's
 * TopicDiscussionsItem entries.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：一个话题下的评论列表
 */
public class TopicDiscussionsList implements Serializable {

    private int total;
    private List<TopicDiscussionsItem> rows;

    public int getTotal() {
        return total;
    }

    public List<TopicDiscussionsItem> getRows() {
        return rows;
    }

}
