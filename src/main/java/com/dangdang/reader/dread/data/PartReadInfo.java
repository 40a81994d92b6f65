/*
 * Extends ReadInfo with the fields a part book needs, and marks itself as a part book when it is
 * made.
 */
package com.dangdang.reader.dread.data;

/**
 * The reading of a part book (a book sold chapter by chapter): which chapters are known, which
 * one to open, and whether the next chapters are bought automatically.
 */
public class PartReadInfo extends ReadInfo {
    private int indexOrder;
    /**
     * -1 means no chapter has been chosen to open.
     */
    private int targetChapterId = -1;
    private boolean autoBuy;

    public PartReadInfo() {
        // Sets TYPE_PART so code that checks getEBookType sees a part book; a later setEBookType
        // can still change it.
        setEBookType(TYPE_PART);
    }

    public int getIndexOrder() {
        return indexOrder;
    }

    public void setIndexOrder(int indexOrder) {
        this.indexOrder = indexOrder;
    }

    public int getTargetChapterId() {
        return targetChapterId;
    }

    public void setTargetChapterId(int targetChapterId) {
        this.targetChapterId = targetChapterId;
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void setIsAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }
}
