/*
 * Describes one stretch of reading in a book: who read, which book, the first and last page, start
 * and stop times, time spent, words on the page, a piece of the text, the chapter and the
 * progress. It only holds values, with getters, setters, a no-argument constructor and an
 * all-fields constructor. No field is derived from another, so callers set reading time, page
 * range and progress themselves and must keep them consistent.
 */
package com.ralrato.reader.base.bean;

public class ReadRecord {


    /**
     * Boxed Long, so it is null until set; every other numeric field is primitive and starts at 0.
     */
    private Long id;
    private String userId;
    private String uniqueId; //唯一码
    /**
     * batchId and uniqueId are plain Strings, and no format is enforced on them.
     */
    private String batchId;
    private String bookAuthor;// 书作者
    private int bookId;// 书Id
    private String bookName;// 书名
    /**
     * Nothing keeps pageStartIndex at or below pageStopIndex, or either of them within totalPage.
     */
    private int pageStartIndex;// 开始页
    private int pageStopIndex;// 结束页
    private long startTime;// 开始阅读时间
    private long stopTime;//结束阅读时间
    /**
     * readingTime is stored apart from startTime and stopTime and is never computed from them
     * here, so the three can disagree if a caller sets only some of them.
     */
    private long readingTime;//阅读时间
    private int pageWordsCount;// 页字数
    private String partialText;// 部分内容
    private int totalPage;// 共多少页
    private String spineTitle;  //标题
    private int spineIndex; //章节号
    /**
     * Progress is a String here, while Book keeps its progress as a double, so moving a value
     * between them needs a conversion.
     */
    private String percent; //进度

    @Override
    public String toString() {
        // Prints all eighteen fields in declaration order and quotes string values.
        return "ReadRecord{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", batchId='" + batchId + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", pageStartIndex=" + pageStartIndex +
                ", pageStopIndex=" + pageStopIndex +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", readingTime=" + readingTime +
                ", pageWordsCount=" + pageWordsCount +
                ", partialText='" + partialText + '\'' +
                ", totalPage=" + totalPage +
                ", spineTitle='" + spineTitle + '\'' +
                ", spineIndex=" + spineIndex +
                ", percent='" + percent + '\'' +
                '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getBatchId() {
        return this.batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getPageStartIndex() {
        return this.pageStartIndex;
    }

    public void setPageStartIndex(int pageStartIndex) {
        this.pageStartIndex = pageStartIndex;
    }

    public int getPageStopIndex() {
        return this.pageStopIndex;
    }

    public void setPageStopIndex(int pageStopIndex) {
        this.pageStopIndex = pageStopIndex;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return this.stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getReadingTime() {
        return this.readingTime;
    }

    public void setReadingTime(long readingTime) {
        this.readingTime = readingTime;
    }

    public int getPageWordsCount() {
        return this.pageWordsCount;
    }

    public void setPageWordsCount(int pageWordsCount) {
        this.pageWordsCount = pageWordsCount;
    }

    public String getPartialText() {
        return this.partialText;
    }

    public void setPartialText(String partialText) {
        this.partialText = partialText;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getSpineTitle() {
        return this.spineTitle;
    }

    public void setSpineTitle(String spineTitle) {
        this.spineTitle = spineTitle;
    }

    public int getSpineIndex() {
        return this.spineIndex;
    }

    public void setSpineIndex(int spineIndex) {
        this.spineIndex = spineIndex;
    }

    public String getPercent() {
        return this.percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order, without checks.
     * The three longs startTime, stopTime and readingTime sit side by side, as do the two page
     * ints, so swapped arguments compile and go unnoticed.
     */
    public ReadRecord(Long id, String userId, String uniqueId, String batchId,
                      String bookAuthor, int bookId, String bookName, int pageStartIndex, int pageStopIndex,
                      long startTime, long stopTime, long readingTime, int pageWordsCount, String partialText,
                      int totalPage, String spineTitle, int spineIndex, String percent) {
        this.id = id;
        this.userId = userId;
        this.uniqueId = uniqueId;
        this.batchId = batchId;
        this.bookAuthor = bookAuthor;
        this.bookId = bookId;
        this.bookName = bookName;
        this.pageStartIndex = pageStartIndex;
        this.pageStopIndex = pageStopIndex;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.readingTime = readingTime;
        this.pageWordsCount = pageWordsCount;
        this.partialText = partialText;
        this.totalPage = totalPage;
        this.spineTitle = spineTitle;
        this.spineIndex = spineIndex;
        this.percent = percent;
    }

    /**
     * Leaves id and the strings null and every number 0.
     */
    public ReadRecord() {
    }
}
