package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 老师推荐详情及评论数
 */
public class NewsDetailResponse implements Serializable {
    private int commentCount;
    private NewsDetailBean newsDetail;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public NewsDetailBean getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(NewsDetailBean newsDetail) {
        this.newsDetail = newsDetail;
    }

    public static class NewsDetailBean implements Serializable {
        private int newsId;
        private String title;
        private String origin;
        private String content;
        private String imgUrl;
        private long createTime;
        private int times;
        private int attention;
        private int notAttention;
        private int care;
        private List<LinkBooksBean> linkBooks;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getNotAttention() {
            return notAttention;
        }

        public void setNotAttention(int notAttention) {
            this.notAttention = notAttention;
        }

        public int getCare() {
            return care;
        }

        public void setCare(int care) {
            this.care = care;
        }

        public List<LinkBooksBean> getLinkBooks() {
            return linkBooks;
        }

        public void setLinkBooks(List<LinkBooksBean> linkBooks) {
            this.linkBooks = linkBooks;
        }

        public static class LinkBooksBean implements Serializable {
            private int bookId;
            private String bookName;
            private String author;
            private String imgurl;
            private int readingCount;

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getReadingCount() {
                return readingCount;
            }

            public void setReadingCount(int readingCount) {
                this.readingCount = readingCount;
            }
        }
    }
}
