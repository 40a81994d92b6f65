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

    public void setHotNews(NewsListBean.RowsBean hotNews) {
        this.hotNews = hotNews;
    }

    public NewsListBean getNewsList() {
        return newsList;
    }

    public void setNewsList(NewsListBean newsList) {
        this.newsList = newsList;
    }

    public static class NewsListBean implements Serializable {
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
            private int newsId;
            private String title;
            private String origin;
            private String imgUrl;
            private String createTime;
            private int times;

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }
    }
}
