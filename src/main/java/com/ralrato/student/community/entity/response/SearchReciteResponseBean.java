package com.ralrato.student.community.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The recitation texts whose name or author matches a search word.
 */
public class SearchReciteResponseBean implements Serializable {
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

    public static class RowsBean implements Serializable {
        private int resourcesId;
        private String resourcesName;
        private String author;
        private int category;
        private int times;
        private int type;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
