/*
 * Holds one row's chapter index and name, plus the bookmark when the row is not a header.
 */
package com.dangdang.reader.dread.data;

/**
 * A row of the bookmark list: a chapter header (data is null) or a bookmark of that chapter.
 */
public class BookMarkDataWrapper {
    public int chapterIndex;
    public String chapterName;
    public BookMark data;
}
