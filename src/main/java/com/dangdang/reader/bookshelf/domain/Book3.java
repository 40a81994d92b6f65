/*
 * A serializable record of one shelf book: its ids, descriptive text, file location and size,
 * reading progress and times, ownership and grouping. Fields are set and read through accessors,
 * except fullFlag, which is public. Three fields start with values instead of null: the book type
 * is not-novel, the content type is full and the price holder is an empty PriceInfo. The nested
 * enums give the book's kind with a stored code, and how much of the book may be read.
 */
package com.dangdang.reader.bookshelf.domain;

import java.io.Serializable;

/**
 * A book on the reader's shelf: a bought, borrowed or imported book, its file and its reading.
 */
public class Book3 implements Serializable {
    /**
     * Pinned so that compatible field changes do not make earlier serialized books fail to load.
     */
    private static final long serialVersionUID = 1L;

    /** What kind of book it is: not a novel, or a novel that is complete or still appearing. */
    public enum BookType {
        /**
         * Each constant carries the integer stored for it: 0, 1 and 2 in declaration order.
         */
        BOOK_TYPE_NOT_NOVEL(0), BOOK_TYPE_IS_FULL_YES(1), BOOK_TYPE_IS_FULL_NO(2);

        private final int code;

        BookType(int code) {
            this.code = code;
        }

        public int getCode() {
            // The number to store for this type; fromCode turns it back.
            return code;
        }

        /**
         * A linear scan from a stored code back to a type. Any unknown code, such as 5 or -1,
         * falls back to BOOK_TYPE_NOT_NOVEL instead of failing, while fromCode(2) returns
         * BOOK_TYPE_IS_FULL_NO.
         */
        public static BookType fromCode(int code) {
            for (BookType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return BOOK_TYPE_NOT_NOVEL;
        }
    }

    /** How much of the book the reader may read: a trial, the whole book (bought, borrowed, given, by month). */
    public enum BookContentType {
        /**
         * No codes are attached, so a stored number maps by declaration position, as BookDao2
         * reads it: 0 is TRY, 1 FULL, 2 BORROW_FULL, 3 GIFT_FULL, 4 MONTH_FULL. Reordering these
         * constants changes what stored numbers mean.
         */
        TRY, FULL, BORROW_FULL, GIFT_FULL, MONTH_FULL
    }

    /** A price as shown: the amount. */
    public static class PriceInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts at 0 until set.
         */
        private float value;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * The only public field; code reads and writes it directly, with no accessor.
     */
    public int fullFlag;
    private String author;
    private String bookId;
    private String bookJson;
    private String bookName;
    private String bookPath;
    private long bookSize;
    /**
     * Defaults to the same type that fromCode falls back to, so a book never given a type reads as
     * not a novel.
     */
    private BookType bookType = BookType.BOOK_TYPE_NOT_NOVEL;
    private String category;
    /**
     * Defaults to FULL, so a book whose access was never set counts as fully readable.
     */
    private BookContentType contentType = BookContentType.FULL;
    private String coverUrl;
    private String desc;
    private int downloadStatus;
    private String editionId;
    /**
     * Null until set; the group record is held by reference, so changes to it show through every
     * book holding it.
     */
    private BookExtInfo extInfo;
    private String extra;
    private String format;
    private String lastPosition;
    /**
     * The last read time and the total reading time are separate longs, each set on its own.
     */
    private long lastReadTimeValue;
    private int novelFlag;
    private int pageMode;
    /**
     * There is no setter, so getPriceInfo always returns this same non-null holder; the price
     * changes through its setValue.
     */
    private PriceInfo priceInfo = new PriceInfo();
    private String publishDate;
    private String publisher;
    private int readStyle;
    private long readingTime;
    private String relationType;
    private String saleId;
    private String source;
    private String userId;
    private String userName;
    private String expColumn1;
    private String expColumn2;
    private String expColumn3;
    /**
     * An int id kept apart from the long rowId below; each has its own setter, and neither is
     * derived from the other.
     */
    private int id;
    private boolean localImport;
    private String pinyinKey;
    private int progress;
    private long rowId;
    private int sourceType;
    private boolean updated;
    private String groupName;
    private String categoryCode;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookJson() {
        return bookJson;
    }

    public void setBookJson(String bookJson) {
        this.bookJson = bookJson;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public long getBookSize() {
        return bookSize;
    }

    public void setBookSize(long bookSize) {
        this.bookSize = bookSize;
    }

    public BookType getBookType() {
        return bookType;
    }

    /**
     * Null is stored as given and replaces the not-novel default.
     */
    public void setBookType(BookType bookType) {
        this.bookType = bookType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public BookContentType getContentType() {
        return contentType;
    }

    /**
     * Null is stored as given and replaces the FULL default.
     */
    public void setContentType(BookContentType contentType) {
        this.contentType = contentType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getEditionId() {
        return editionId;
    }

    public BookExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(BookExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public String getExtra() {
        return extra;
    }

    public String getFormat() {
        return format;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public long getLastReadTimeValue() {
        return lastReadTimeValue;
    }

    public void setLastReadTimeValue(long lastReadTimeValue) {
        this.lastReadTimeValue = lastReadTimeValue;
    }

    public int getNovelFlag() {
        return novelFlag;
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * Returns the live holder, so setting its value changes this book's price directly.
     */
    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getReadStyle() {
        return readStyle;
    }

    public long getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(long readingTime) {
        this.readingTime = readingTime;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExpColumn1(String expColumn1) {
        this.expColumn1 = expColumn1;
    }

    public void setExpColumn2(String expColumn2) {
        this.expColumn2 = expColumn2;
    }

    public void setExpColumn3(String expColumn3) {
        this.expColumn3 = expColumn3;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalImport(boolean localImport) {
        this.localImport = localImport;
    }

    public void setPinyinKey(String pinyinKey) {
        this.pinyinKey = pinyinKey;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
