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
    private String price;
    private int coin;
    private int currentCoin;
    private int isHaveBuy;
    private int isOnShelf;
    private int isExist;
    private int isLibraryBook;
    private String md5;
    private int wordNum;
    private String press;
    private String publicationDate;
    private int beReadingPeopleNum;
    private String bookDanName;
    private CommentsBean comments;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getReadingAbility() {
        return readingAbility;
    }

    public void setReadingAbility(String readingAbility) {
        this.readingAbility = readingAbility;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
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

    public void setIsOnShelf(int isOnShelf) {
        this.isOnShelf = isOnShelf;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public int getIsLibraryBook() {
        return isLibraryBook;
    }

    public void setIsLibraryBook(int isLibraryBook) {
        this.isLibraryBook = isLibraryBook;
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

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public int getBeReadingPeopleNum() {
        return beReadingPeopleNum;
    }

    public void setBeReadingPeopleNum(int beReadingPeopleNum) {
        this.beReadingPeopleNum = beReadingPeopleNum;
    }

    public String getBookDanName() {
        return bookDanName;
    }

    public void setBookDanName(String bookDanName) {
        this.bookDanName = bookDanName;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public void setComments(CommentsBean comments) {
        this.comments = comments;
    }

    public static class CommentsBean implements Serializable {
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
            private int id;
            private String headImgUrl;
            private String realName;
            private String retime;
            private String content;
            private int rating;
            private int likeCount;
            private int hasOwnLike;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getRetime() {
                return retime;
            }

            public void setRetime(String retime) {
                this.retime = retime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getHasOwnLike() {
                return hasOwnLike;
            }

            public void setHasOwnLike(int hasOwnLike) {
                this.hasOwnLike = hasOwnLike;
            }
        }
    }
}
