/*
 * A spine chapter known by its path, whose page numbers are filled in after layout by setPages.
 * The page getters give both 1-based and 0-based numbers.
 */
package com.dangdang.reader.dread.model;

import java.io.Serializable;

/**
 * A chapter of the book (one file of its spine): its path, where it stands in the book and,
 * once the book is laid out, its pages (counted in the book from 1).
 */
public class ChapterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private final int index;
    /**
     * The page fields are zero until setPages runs.
     */
    private int pageCount;
    private int startPageNum;
    private int endPageNum;

    public ChapterInfo(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    /** The path that table-of-contents entries point at (the same file). */
    public String getTagPath() {
        return path;
    }

    /** The chapter's place in the spine, from 0. */
    public int getIndex() {
        return index;
    }

    /**
     * Same value as the spine index.
     */
    public int getChapterId() {
        return index;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageTotal() {
        return pageCount;
    }

    public void setPages(int startPageNum, int pageCount) {
        this.startPageNum = startPageNum;
        this.pageCount = pageCount;
        // Start 11 with count 5 gives pages 11 to 15, and the 0-based getters give 10 and 14; a
        // count of 0 puts the end one page before the start.
        this.endPageNum = startPageNum + pageCount - 1;
    }

    public int getStartPageNum() {
        return startPageNum;
    }

    public int getEndPageNum() {
        return endPageNum;
    }

    public int getLastPage() {
        return endPageNum;
    }

    /** The chapter's first page counted in the book from 0. */
    public int getStartIndexInBook() {
        return startPageNum - 1;
    }

    public int getEndIndexInBook() {
        return endPageNum - 1;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the path, so instances for the same file match, as in
        // ChapterProvider's indexOf, whatever their index or pages.
        return o instanceof ChapterInfo && path.equals(((ChapterInfo) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
