/*
 * Holds one page of class notices: a total and rows. Each row has the poster's avatar address and
 * name, the text and its time.
 */
package com.ralrato.student.user.provider.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of class notices (/bulletin/getBulletinList).
 */
public class BulletinListResponse implements Serializable {
    private int total;
    /**
     * Null rather than empty when nothing filled it, so loops over getRows need a check.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String headImgUrl;
        private String realName;
        private String content;
        private String createtime;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

    }

}
