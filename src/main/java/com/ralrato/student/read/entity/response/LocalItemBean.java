/*
 * Serializable record of one book on the local shelf. It holds identity and display data, reading
 * progress, group name, purchase and library flags, file format, md5 and a secretKey. Every field
 * has a getter and setter that store or return the value unchanged, with no validation.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：本地书架书籍条目
 */
public class LocalItemBean implements Serializable{
    /**
     * bookId is an int, so an id that was never set reads as 0.
     */
    private int bookId;
    private String author;
   private String bookName;
   private String coverUrl;
   /**
    * percent is a double with no range check; whatever scale the caller uses is stored as is.
    */
   private double percent;
   private int media;
   /**
    * lastUpdateTime is kept as a String and never parsed, so it keeps whatever format the source
    * supplied.
    */
   private String lastUpdateTime;
   private int wordNum;
   private String secretKey;
   private String readingAbility;
    private String groupName;
    /**
     * isHaveBuy, like isLibraryBook below, is an int flag rather than a boolean and reads 0 when
     * unset.
     */
    private int isHaveBuy;
    private String fileFormat;
    private String md5;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getReadingAbility() {
        return readingAbility;
    }

    public void setReadingAbility(String readingAbility) {
        this.readingAbility = readingAbility;
    }

    public int getIsHaveBuy() {
        return isHaveBuy;
    }

    public void setIsHaveBuy(int isHaveBuy) {
        this.isHaveBuy = isHaveBuy;
    }

    /**
     * This field is declared apart from the others but is serialized and handled the same way.
     */
    private int isLibraryBook;

    public int getIsLibraryBook() {
        return isLibraryBook;
    }

    public void setIsLibraryBook(int isLibraryBook) {
        this.isLibraryBook = isLibraryBook;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
