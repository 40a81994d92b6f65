/*
 * Serializable page of course topic discussions: rows holds the items, total a count and utter a
 * flag. All are stored exactly as given; nothing here checks total against rows.size().
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

public class CourseTopicDiscussionsList implements Serializable{

    private int total;
    private boolean utter;
    /**
     * Null until set; the setter stores the caller's list reference, not a copy.
     */
    private List<CourseTopicDiscussionsItem> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isUtter() {
        return utter;
    }

    public void setUtter(boolean utter) {
        this.utter = utter;
    }

    public List<CourseTopicDiscussionsItem> getRows() {
        return rows;
    }

    public void setRows(List<CourseTopicDiscussionsItem> rows) {
        this.rows = rows;
    }
}
