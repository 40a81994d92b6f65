/*
 * One page of notices of one type. Its rows reuse NoticeHomeResponse, so each row has a type, a
 * title and an unread count.
 */
package com.ralrato.student.user.provider.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices of one type (/v2/bulletin/getBulletinListByType).
 */
public class NoticeDetailListResponse implements Serializable {
    private int total;
    private List<NoticeHomeResponse> rows;

    public int getTotal() {
        return total;
    }

    public List<NoticeHomeResponse> getRows() {
        return rows;
    }

}
