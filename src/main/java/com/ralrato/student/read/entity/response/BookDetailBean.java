/*
 * Holds one book's details for display and buying: identity and descriptive text, price as text
 * and coin cost as a number, the reader's current coins, int flags for bought, on shelf, still
 * listed and library book, an md5, and publishing data. isHaveBuy, isOnShelf and md5 have setters,
 * so a screen can reflect buying, shelving or a download without fetching the details again.
 * CommentsBean is nested here, but no field of this class holds one.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 图书详情；isHaveBuy 1 已购买，isOnShelf 1 已在书架，isExist 0 已下架
 */
public class BookDetailBean implements Serializable {
    private int bookId;
    private String bookName;
    private String author;
    private String coverUrl;
    private String introduction;
    private String categoryName;
    private String readingAbility;
    /**
     * Kept as text, while coin is a number. Only coin can be compared with currentCoin without
     * parsing.
     */
    private String price;
    private int coin;
    /**
     * Both are ints, so a check such as currentCoin 30 against coin 50 needs no conversion.
     */
    private int currentCoin;
    /**
     * Set to 1 through setIsHaveBuy to mark the held bean as bought without a reload.
     */
    private int isHaveBuy;
    private int isOnShelf;
    /**
     * Has no setter, so a book removed from sale is seen only through new data.
     */
    private int isExist;
    private int isLibraryBook;
    /**
     * Writable so a locally downloaded file's checksum can be recorded on the held bean.
     */
    private String md5;
    private int wordNum;
    private String press;
    private String publicationDate;
    private int beReadingPeopleNum;
    private String bookDanName;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getReadingAbility() {
        return readingAbility;
    }

    public String getPrice() {
        return price;
    }

    public int getCoin() {
        return coin;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public int getIsHaveBuy() {
        return isHaveBuy;
    }

    public void setIsHaveBuy(int isHaveBuy) {
        this.isHaveBuy = isHaveBuy;
    }

    public int getIsOnShelf() {
        return isOnShelf;
    }

    /**
     * Set to 1 when the book is added to the shelf, so the screen matches the shelf without
     * fetching again.
     */
    public void setIsOnShelf(int isOnShelf) {
        this.isOnShelf = isOnShelf;
    }

    public int getIsExist() {
        return isExist;
    }

    public int getIsLibraryBook() {
        return isLibraryBook;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getWordNum() {
        return wordNum;
    }

    public String getPress() {
        return press;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public int getBeReadingPeopleNum() {
        return beReadingPeopleNum;
    }

    public String getBookDanName() {
        return bookDanName;
    }

    /**
     * Groups a comment page total with its rows, separate from any field of the outer class.
     */
    public static class CommentsBean implements Serializable {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private int id;
            private String headImgUrl;
            private String realName;
            /**
             * A text time, like the createTime in BookCommentsResponse rows.
             */
            private String retime;
            private String content;
            private int rating;
            private int likeCount;
            /**
             * Read-only here, unlike the rows of BookCommentsResponse, so a like cannot be
             * reflected on this row locally.
             */
            private int hasOwnLike;

            public int getId() {
                return id;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getRealName() {
                return realName;
            }

            public String getRetime() {
                return retime;
            }

            public String getContent() {
                return content;
            }

            public int getRating() {
                return rating;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getHasOwnLike() {
                return hasOwnLike;
            }
        }
    }
}
