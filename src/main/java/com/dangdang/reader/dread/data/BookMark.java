/*
 * Holds one bookmark's values in public fields with no checks or methods.
 */
package com.dangdang.reader.dread.data;

/**
 * A bookmark: the book, the page's chapter and first element, the page's text and when it was
 * set.
 */
public class BookMark {
    /**
     * -1 means no id has been set yet.
     */
    public int id = -1;
    public String pId;
    public String bookPath;
    public int isBought;
    public int chapterIndex;
    public int elementIndex;
    public String chapterName;
    public long markTime;
    public String markText;
    public String status;
    public String cloudStatus;
    public String bookModVersion;
}
