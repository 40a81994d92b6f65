/*
 * A plain serializable bean for the recitation texts of one category and grade: a total count
 * beside a list of rows, each row holding a text's id, name and read flag, filled and read back
 * through setters and getters.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The recitation texts of one category and grade; isRead is 1 when the reader has recited it.
 */
public class ReciteChildDataResponse implements Serializable {
    /**
     * Kept as given; nothing here ties it to the size of rows.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable like the outer class, which Java serialization of the outer bean needs whenever
     * rows holds these objects.
     */
    public static class RowsBean implements Serializable {
        private int resourcesId;
        private String resourcesName;
        /**
         * An int flag, not a boolean; nothing here limits it to 0 or 1, so compare it with 1.
         */
        private int isRead;

        public int getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(int resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
