/*
 * Wraps one page of BulletinItem rows with a count across all pages.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages (/bulletin/getBulletinList).
 */
public class BulletinList implements Serializable {
    private int total;
    /**
     * Holds BulletinItem directly rather than a nested row class.
     */
    private List<BulletinItem> rows;

    public int getTotal() {
        return total;
    }

    public List<BulletinItem> getRows() {
        return rows;
    }

}
