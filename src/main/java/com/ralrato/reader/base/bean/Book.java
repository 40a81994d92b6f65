/*
 * Mutable record of one book on the device. It holds the owner and book ids, title and author,
 * reading progress, cover, download and local-file locations, purchase and library flags, a key
 * and a word count. Every field has a getter and setter, and the class adds an all-fields
 * constructor and a toString over all of them. The isFromSD and isDownLoad flags each have two
 * accessor pairs, one in boolean style and one with an Is prefix, and each pair shares a single
 * field. No setter checks its input.
 */
package com.ralrato.reader.base.bean;

/**
 * @desc : 本地书籍
 */
public class Book {
    /**
     * Boxed Long, so it is null until set; bookid, the other identifier, is a primitive int that
     * starts at 0.
     */
    private Long id;
    private String userid; // 书主人的id
    private int bookid; // 书籍的唯一标示
    private String bookAuthor; //书籍作者
    private String bookname; //书籍名称
    /**
     * Stored as a double with no range enforced here, so any value the caller passes is kept.
     */
    private double percent; // 书籍阅读进度
    private String md5; //书籍的md5信息
    private String coverurl; // 书籍封面地址
    private String bookUrl; // 书籍的地址
    /**
     * Held as a long that this class never fills itself, so it stays 0 unless set.
     */
    private long currentTime;  // app添加本地书籍时间
    private String bookpath; // 书籍的在sd卡的本地地址
    private boolean isFromSD; // 是否是本地的sd卡上的书籍
    private boolean isDownLoad; // 是否存在下载队列中
    private int isHaveBuy; //是否购买
    private String  groupName;//所属组
    private int  isLibraryBook;//是否为公共书库
    private String secretKey;//付费书籍秘钥
    private long wordNum;//字数
    private String readingAbility;//难易程度

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // Prints all nineteen fields in declaration order and quotes string values.
        return "Book{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", bookid=" + bookid +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookname='" + bookname + '\'' +
                ", percent=" + percent +
                ", md5='" + md5 + '\'' +
                ", coverurl='" + coverurl + '\'' +
                ", bookUrl='" + bookUrl + '\'' +
                ", currentTime=" + currentTime +
                ", bookpath='" + bookpath + '\'' +
                ", isFromSD=" + isFromSD +
                ", isDownLoad=" + isDownLoad +
                ", isHaveBuy=" + isHaveBuy +
                ", groupName='" + groupName + '\'' +
                ", isLibraryBook=" + isLibraryBook +
                ", secretKey='" + secretKey + '\'' +
                ", wordNum=" + wordNum +
                ", readingAbility='" + readingAbility + '\'' +
                '}';
    }

    /**
     * Reads the same field as getIsFromSD, and setFromSD writes that field just as setIsFromSD
     * does.
     */
    public boolean isFromSD() {
        return isFromSD;
    }

    public void setFromSD(boolean fromSD) {
        isFromSD = fromSD;
    }

    /**
     * Reads the same field as getIsDownLoad, and setDownLoad and setIsDownLoad both write that
     * field.
     */
    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    /**
     * Leaves id and the strings null, the numbers 0 and the flags false.
     */
    public Book() {
    }

    /**
     * Copies each argument to the field of the same name, in declaration order, without checks.
     * Some adjacent parameters share one type, such as the isFromSD and isDownLoad booleans or the
     * run of strings from md5 to bookUrl, so swapping them still compiles.
     */
    public Book(Long id, String userid, int bookid, String bookAuthor,
            String bookname, double percent, String md5, String coverurl,
            String bookUrl, long currentTime, String bookpath, boolean isFromSD,
            boolean isDownLoad, int isHaveBuy, String groupName, int isLibraryBook,
            String secretKey, long wordNum, String readingAbility) {
        this.id = id;
        this.userid = userid;
        this.bookid = bookid;
        this.bookAuthor = bookAuthor;
        this.bookname = bookname;
        this.percent = percent;
        this.md5 = md5;
        this.coverurl = coverurl;
        this.bookUrl = bookUrl;
        this.currentTime = currentTime;
        this.bookpath = bookpath;
        this.isFromSD = isFromSD;
        this.isDownLoad = isDownLoad;
        this.isHaveBuy = isHaveBuy;
        this.groupName = groupName;
        this.isLibraryBook = isLibraryBook;
        this.secretKey = secretKey;
        this.wordNum = wordNum;
        this.readingAbility = readingAbility;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getBookid() {
        return this.bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookname() {
        return this.bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public double getPercent() {
        return this.percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCoverurl() {
        return this.coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getBookUrl() {
        return this.bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getBookpath() {
        return this.bookpath;
    }

    public void setBookpath(String bookpath) {
        this.bookpath = bookpath;
    }

    public boolean getIsFromSD() {
        return this.isFromSD;
    }

    public void setIsFromSD(boolean isFromSD) {
        this.isFromSD = isFromSD;
    }

    public boolean getIsDownLoad() {
        return this.isDownLoad;
    }

    public void setIsDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    /**
     * Purchase state is an int, not a boolean, and its values are not limited here.
     */
    public int getIsHaveBuy() {
        return this.isHaveBuy;
    }

    public void setIsHaveBuy(int isHaveBuy) {
        this.isHaveBuy = isHaveBuy;
    }

    /**
     * Uses the same int style as isHaveBuy, with no range check.
     */
    public int getIsLibraryBook() {
        return this.isLibraryBook;
    }

    public void setIsLibraryBook(int isLibraryBook) {
        this.isLibraryBook = isLibraryBook;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * The word count is a long, unlike the int counts in ReadRecord.
     */
    public long getWordNum() {
        return this.wordNum;
    }

    public void setWordNum(long wordNum) {
        this.wordNum = wordNum;
    }

    public String getReadingAbility() {
        return this.readingAbility;
    }

    public void setReadingAbility(String readingAbility) {
        this.readingAbility = readingAbility;
    }
}
