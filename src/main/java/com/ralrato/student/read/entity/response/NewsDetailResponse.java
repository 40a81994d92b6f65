/*
 * Detail of one teacher recommendation. commentCount sits outside the detail bean, so it can be
 * read even if newsDetail is null. The nested LinkBooksBean lists linked books with their own
 * reading counts. All fields are read-only and keep their defaults when the answer omits them.
 */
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

    public NewsDetailBean getNewsDetail() {
        return newsDetail;
    }

    public static class NewsDetailBean implements Serializable {
        private int newsId;
        private String title;
        private String origin;
        private String content;
        private String imgUrl;
        /**
         * A long, unlike the String createTime in NewsListResponse rows.
         */
        private long createTime;
        /**
         * times, attention, notAttention and care are separate counters, and nothing here relates
         * them to one another.
         */
        private int times;
        private int attention;
        private int notAttention;
        private int care;
        private List<LinkBooksBean> linkBooks;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getOrigin() {
            return origin;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getTimes() {
            return times;
        }

        public int getAttention() {
            return attention;
        }

        public int getNotAttention() {
            return notAttention;
        }

        public int getCare() {
            return care;
        }

        public List<LinkBooksBean> getLinkBooks() {
            return linkBooks;
        }

        /**
         * Names the image imgurl in lower case and adds readingCount. It differs from
         * NewsLinkBooksResponse, which uses coverUrl, so the two types are not interchangeable.
         */
        public static class LinkBooksBean implements Serializable {
            private int bookId;
            private String bookName;
            private String author;
            private String imgurl;
            private int readingCount;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthor() {
                return author;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getReadingCount() {
                return readingCount;
            }
        }
    }
}
