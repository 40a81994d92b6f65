/*
 * Holds one session's product id and its start and end times as plain longs; nothing checks that
 * the end comes after the start. The fields match readtimestable's columns except the user id,
 * which has a column there but no field here.
 */
package com.dangdang.reader.dread.data;

/**
 * One reading session of a book: when it started and ended.
 */
public class ReadTimes {
    private String productId;
    private long startTime;
    private long endTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
