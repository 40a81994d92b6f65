/*
 * Builds the chapter list once, from the EPUB wrapper's spine, and answers lookups on it by index,
 * file path or book page. Title, author and table-of-contents entries are read through the wrapper
 * on every call and are not kept here. Answers about pages read the page numbers the chapters
 * carry. Those numbers are meaningful only after ChapterManager.paginate has stored them, which
 * Layout.layout triggers.
 */
package com.dangdang.reader.dread.model;

import com.dangdang.reader.dread.jni.EpubWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * An open EPUB: its chapters in reading order and their names, and (once laid out) the pages
 * they take in the book.
 */
public class EpubBook extends ChapterSettings {
    private final EpubWrap wrap;
    private final int eBookType;
    /**
     * Filled only in the constructor; getChapterList hands out this same list, so every caller
     * shares it.
     */
    private final List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();

    public EpubBook(EpubWrap wrap, int eBookType) {
        this.wrap = wrap;
        this.eBookType = eBookType;
        List<String> spine = wrap.getSpine();
        // Spine order is reading order; each ChapterInfo is given its spine position i along with
        // its path.
        for (int i = 0; i < spine.size(); i++) {
            chapters.add(new ChapterInfo(spine.get(i), i));
        }
    }

    public EpubWrap getWrap() {
        return wrap;
    }

    public List<EpubWrap.NavEntry> getNavEntries() {
        return wrap.getNavEntries();
    }

    @Override
    public int getEBookType() {
        return eBookType;
    }

    public String getTitle() {
        return wrap.getTitle();
    }

    public String getAuthor() {
        return wrap.getAuthor();
    }

    public List<ChapterInfo> getChapterList() {
        return chapters;
    }

    public int getChapterCount() {
        return chapters.size();
    }

    /** Pages of the whole book (0 before it is laid out). */
    public int getPageCount() {
        // Pages are numbered one after another across the chapters in spine order, so the last
        // chapter's end page is the book's total.
        return chapters.isEmpty() ? 0 : chapters.get(chapters.size() - 1).getEndPageNum();
    }

    public int getChapterIndex(ChapterInfo chapter) {
        // Uses equals; a chapter that is not in this book gives -1.
        return chapters.indexOf(chapter);
    }

    public ChapterInfo getChapter(int index) {
        // An index out of range gives null instead of throwing, including the -1 that
        // getChapterIndex returns for a foreign chapter.
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }

    /** The chapter of a file (an anchor after '#' is ignored); null if the book has none. */
    public ChapterInfo getChapterByPath(String href) {
        // href must not be null. Example: "Text/ch1.xhtml#sec2" is cut to "Text/ch1.xhtml", which
        // matches a chapter path equal to it or ending in "/Text/ch1.xhtml". A relative href
        // therefore finds a chapter stored under a longer path. The first match in spine order
        // wins.
        int hash = href.indexOf('#');
        String file = hash < 0 ? href : href.substring(0, hash);
        for (ChapterInfo chapter : chapters) {
            if (chapter.getPath().equals(file) || chapter.getPath().endsWith("/" + file)) {
                return chapter;
            }
        }
        return null;
    }

    /** The chapter that shows the page of the book (counted from 0). */
    public ChapterInfo getChapterByPageIndex(int pageIndex) {
        // Linear scan with both bounds inclusive; a page outside every chapter, as before
        // pagination, gives null.
        for (ChapterInfo chapter : chapters) {
            if (pageIndex >= chapter.getStartIndexInBook() && pageIndex <= chapter.getEndIndexInBook()) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * The book's page index just before the chapter's first page, so that adding a page number in
     * the chapter (from 1) gives that page's index in the book (from 0).
     */
    public int getChapterStartPageIndex(ChapterInfo chapter) {
        // A null chapter gives 0. Example: if the chapter's first book index is 10, this returns
        // 9, and chapter page 3 then lands on book index 12.
        return chapter == null ? 0 : chapter.getStartIndexInBook() - 1;
    }

    public boolean isFirstChapter(ChapterInfo chapter) {
        // Compared with equals, so an empty book or a null chapter gives false.
        return !chapters.isEmpty() && chapters.get(0).equals(chapter);
    }

    public boolean isLastChapter(ChapterInfo chapter) {
        return !chapters.isEmpty() && chapters.get(chapters.size() - 1).equals(chapter);
    }

    /** The chapter's name from the table of contents; the book's title when no entry names it. */
    public String getChapterName(ChapterInfo chapter) {
        if (chapter != null) {
            // Unlike getChapterByPath, the path must match exactly once the anchor is removed. The
            // first entry for a file wins, so a chapter with several entries takes the first
            // entry's label.
            for (EpubWrap.NavEntry entry : wrap.getNavEntries()) {
                String file = entry.src.contains("#") ? entry.src.substring(0, entry.src.indexOf('#')) : entry.src;
                if (file.equals(chapter.getPath())) {
                    return entry.label;
                }
            }
        }
        // A null chapter also falls through to the title.
        return getTitle();
    }

    public String getChapterNameByIndex(int index) {
        // An index out of range becomes a null chapter here, so its name is the book's title.
        return getChapterName(getChapter(index));
    }
}
