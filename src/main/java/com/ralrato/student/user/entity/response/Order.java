/*
 * Holds one page of purchase rows in which one row shape serves both kinds of order. The book
 * fields and the album fields sit side by side, and typeId tells which set holds data. When the
 * data lacks the other set, those fields keep Java defaults: 0 for numbers and null for strings.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's purchases: books paid in coins (typeId 1) and audio albums (typeId 2).
 */
public class Order implements Serializable {
    /**
     * Counts all orders and is not checked against rows.size().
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
        /**
         * A String, not a number, so compare it with equals.
         */
        private String orderId;
        /**
         * Read this before choosing which field set to show.
         */
        private int typeId;
        /**
         * A long, so any formatting into a date happens outside this class.
         */
        private long createTime;
        private int bookId;
        private String bookName;
        private String author;
        private String coverUrl;
        /**
         * coin is an int and price a String, so the price is kept as given text rather than
         * computed.
         */
        private int coin;
        private String price;
        /**
         * status and ximaOrderStatus are separate ints, and this class interprets neither.
         */
        private int status;
        private String familyName;
        /**
         * An int like bookId, so a 0 cannot be told apart from an absent id.
         */
        private int albumId;
        private String albumTitle;
        private String albumCoverUrl;
        private int ximaOrderStatus;

        public String getOrderId() {
            return orderId;
        }

        public int getTypeId() {
            return typeId;
        }

        public long getCreateTime() {
            return createTime;
        }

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

        public int getCoin() {
            return coin;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getFamilyName() {
            return familyName;
        }

        public int getAlbumId() {
            return albumId;
        }

        public String getAlbumTitle() {
            return albumTitle;
        }

        public String getAlbumCoverUrl() {
            return albumCoverUrl;
        }

        public int getXimaOrderStatus() {
            return ximaOrderStatus;
        }

    }

}
