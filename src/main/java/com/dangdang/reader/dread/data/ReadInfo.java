/*
 * Holds the open book's details and the reader's position as plain fields with getters and
 * setters, with no checks between them. The position is a chapter index and an element index, set
 * one by one or together, plus an optional ChapterInfo for the chapter being read. getBookJson
 * packs four of the fields into a JSON string; the rest are only stored. Defaults are a plain
 * EPUB, not bought, position 0 and 0, and an empty mod version rather than null.
 */
package com.dangdang.reader.dread.data;

import com.dangdang.reader.dread.model.ChapterInfo;

import org.json.JSONObject;

/**
 * What the reader knows about the open book and the reading of it: the book (product id, file,
 * name, author, cover), whether it is bought, and where the reader is (chapter and element).
 */
public class ReadInfo {
    /** Book kinds (getEBookType): an EPUB made for the store, a plain EPUB, a part book. */
    public static final int TYPE_DANG_EPUB = 1;
    public static final int TYPE_EPUB = 2;
    public static final int TYPE_PART = 5;

    private String productId;
    private String userId;
    private String bookName;
    private String authorName;
    private String bookFile;
    private String bookCover;
    private String bookDesc;
    /**
     * Starts as TYPE_EPUB; PartReadInfo switches it to TYPE_PART in its constructor.
     */
    private int eBookType = TYPE_EPUB;
    private boolean bought;
    private int tryOrFull;
    /**
     * Empty rather than null, so it can be used in strings or compared without a null check until
     * a caller sets null.
     */
    private String epubModVersion = "";
    private int chapterIndex;
    private int elementIndex;
    private ChapterInfo readChapter;
    private String readTimeInfo;
    private String progressInfo;
    private int readMode;

    /**
     * Returns productId as is, the same value as getProductId.
     */
    public String getDefaultPid() {
        return productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /** The book file (the reader opens books from one file). */
    public String getBookFile() {
        return bookFile;
    }

    /**
     * Returns the book file's path as well, the same value as getBookFile; no directory is worked
     * out from it.
     */
    public String getBookDir() {
        return bookFile;
    }

    public void setBookFile(String bookFile) {
        this.bookFile = bookFile;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    /** The book's details as JSON, for what is shown or sent with a note. */
    public String getBookJson() {
        // Two keys differ from the field names: authorName goes out as "author" and bookCover as
        // "cover". A null field is left out, as JSONObject.put with a null value removes the key;
        // with only productId and bookName set, the object holds just those two keys.
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("bookName", bookName);
            json.put("author", authorName);
            json.put("cover", bookCover);
        } catch (Exception e) {
            // the keys are plain strings; put does not fail for them
        }
        // Always gives a JSON object string, "{}" when all four fields are null.
        return json.toString();
    }

    public int getEBookType() {
        return eBookType;
    }

    public void setEBookType(int eBookType) {
        this.eBookType = eBookType;
    }

    public boolean isDangEpub() {
        // True only for TYPE_DANG_EPUB; a plain EPUB or a part book gives false.
        return eBookType == TYPE_DANG_EPUB;
    }

    public boolean isBought() {
        return bought;
    }

    public int isBoughtToInt() {
        // The int form of bought: 1 when bought, 0 otherwise.
        return bought ? 1 : 0;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public int getTryOrFull() {
        return tryOrFull;
    }

    public void setTryOrFull(int tryOrFull) {
        this.tryOrFull = tryOrFull;
    }

    public String getEpubModVersion() {
        return epubModVersion;
    }

    public void setEpubModVersion(String epubModVersion) {
        this.epubModVersion = epubModVersion;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getElementIndex() {
        return elementIndex;
    }

    public void setElementIndex(int elementIndex) {
        this.elementIndex = elementIndex;
    }

    /**
     * Sets both parts of the position in one call; readChapter is left as it was, so it may still
     * name the chapter read before.
     */
    public void initChapterIndexAndElementIndex(int chapterIndex, int elementIndex) {
        this.chapterIndex = chapterIndex;
        this.elementIndex = elementIndex;
    }

    public ChapterInfo getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(ChapterInfo readChapter) {
        this.readChapter = readChapter;
    }

    public String getReadTimeInfo() {
        return readTimeInfo;
    }

    public void setReadTimeInfo(String readTimeInfo) {
        this.readTimeInfo = readTimeInfo;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public String getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(String progressInfo) {
        this.progressInfo = progressInfo;
    }
}
