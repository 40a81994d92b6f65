/*
 * Teacher recommendation list: an optional headline plus one page of entries. hotNews reuses
 * NewsListBean.RowsBean, so the headline has the same fields as a list row and the same binding
 * code can show both. Either part stays null when the answer omits it.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 老师推荐列表：头条和一页推荐
 */
public class NewsListResponse implements Serializable {
    private NewsListBean.RowsBean hotNews;
    private NewsListBean newsList;

    public NewsListBean.RowsBean getHotNews() {
        return hotNews;
    }

    public NewsListBean getNewsList() {
        return newsList;
    }

    public static class NewsListBean implements Serializable {
        /**
         * total is parsed separately from rows, and nothing here ties it to rows.size().
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private int newsId;
            private String title;
            private String origin;
            private String imgUrl;
            /**
             * A String here, while NewsDetailBean keeps createTime as a long.
             */
            private String createTime;
            private int times;

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getOrigin() {
                return origin;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTimes() {
                return times;
            }
        }
    }
}
