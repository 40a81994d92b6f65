/*
 * An immutable pair of a product id and its reading-time text, built by ShelfBookDao.getBook from
 * one row.
 */
package com.dangdang.reader.domain.shelf;

/**
 * A book of the shelf as the reading-time records see it: its product and its reading times.
 */
public class ShelfBook {
    private final String productId;
    private final String readTimeInfo;

    public ShelfBook(String productId, String readTimeInfo) {
        this.productId = productId;
        this.readTimeInfo = readTimeInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getReadTimeInfo() {
        return readTimeInfo;
    }
}
