/*
 * Holds the table-of-contents entries and the spine chapters as two lists set from outside. Path
 * lookups strip "#anchor" and compare file paths exactly. findChapter maps a chapter back to its
 * entry by path, falling back to the nearest earlier entry, and getChapterName builds labels from
 * it. Page checks use the 1-based numbers that ChapterInfo.setPages fills in.
 */
package com.dangdang.reader.dread.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's table of contents: its entries (items) and the chapters (spine files) they point at,
 * with lookups between the two and the chapters' pages.
 */
public class ChapterProvider {

    /** An entry of the table of contents: its label and the file (and anchor) it points at. */
    public static class ChapterItem {
        public String lableText;
        public String fullSrc;
        public String anchor;
        public boolean isSubItem;

        /** The file the entry points at, without its anchor. */
        public String getPath() {
            if (fullSrc == null) {
                return "";
            }
            // "text/ch1.xhtml#sec2" gives "text/ch1.xhtml"; a null fullSrc gives "", so callers
            // can compare without a null check.
            int hash = fullSrc.indexOf('#');
            return hash < 0 ? fullSrc : fullSrc.substring(0, hash);
        }
    }

    private List<ChapterItem> items = new ArrayList<ChapterItem>();
    private List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
    private List<ChapterItem> mergedChapters;
    private String tag;
    private String version;

    public List<ChapterItem> getItems() {
        return items;
    }

    public void setItems(List<ChapterItem> items) {
        // The list is kept as given, not copied, so later changes by the caller show here.
        this.items = items;
    }

    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterInfo> chapters) {
        this.chapters = chapters;
    }

    public void setMergedChapters(List<ChapterItem> mergedChapters) {
        this.mergedChapters = mergedChapters;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getChapterCount() {
        return chapters.size();
    }

    /**
     * Returns the entries, the same list as getItems, not the chapters.
     */
    public List<ChapterItem> getAllChapters() {
        return items;
    }

    public ChapterItem getChapter(int index) {
        // Any index out of range, negative ones included, gives null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public ChapterInfo getChapterInfo(int index) {
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }

    /** The chapter of a file (an anchor after '#' is ignored); null if the book has none. */
    public ChapterInfo getChapterInfo(String path) {
        if (path == null) {
            return null;
        }
        int hash = path.indexOf('#');
        String file = hash < 0 ? path : path.substring(0, hash);
        // Linear search with an exact match on the file part, so the spelling must agree with the
        // spine paths.
        for (ChapterInfo chapter : chapters) {
            if (chapter.getPath().equals(file)) {
                return chapter;
            }
        }
        return null;
    }

    public ChapterItem getChapterItem(ChapterInfo chapter) {
        return findChapter(chapter);
    }

    /**
     * The entry for a chapter: the first entry that points at its file, else the last entry
     * before it in reading order.
     */
    public ChapterItem findChapter(ChapterInfo chapter) {
        if (chapter == null) {
            return null;
        }
        ChapterItem before = null;
        // indexOf compares by path through ChapterInfo.equals; a chapter not in the list gives -1,
        // and then no entry counts as earlier.
        int index = chapters.indexOf(chapter);
        for (ChapterItem item : items) {
            // An exact match returns at once, so the first entry for a file wins over later ones
            // in the same file.
            if (item.getPath().equals(chapter.getPath())) {
                return item;
            }
            ChapterInfo target = getChapterInfo(item.getPath());
            // Keeps the last entry in list order whose chapter comes earlier: with entries for
            // spine files 0, 2 and 4, chapter 3 gets the entry for 2. Entries whose file is not in
            // the spine are skipped.
            if (target != null && chapters.indexOf(target) < index) {
                before = item;
            }
        }
        return before;
    }

    public String getChapterName(ChapterInfo chapter) {
        ChapterItem item = findChapter(chapter);
        // Empty string, not null, when no entry fits or the entry has no label.
        return item == null || item.lableText == null ? "" : item.lableText;
    }

    /** The chapter's first page in the book (from 1); 0 when there is no chapter. */
    public int getChapterStart(ChapterInfo chapter) {
        return chapter == null ? 0 : chapter.getStartPageNum();
    }

    /** Whether the page of the book (from 1) is one of the chapter's pages. */
    public boolean isPositionInChapter(ChapterInfo chapter, int page) {
        // Both ends are inclusive: a chapter on pages 11 to 15 holds 11 and 15. Before setPages
        // both ends are 0, so only page 0 matches.
        return chapter != null && page >= chapter.getStartPageNum() && page <= chapter.getEndPageNum();
    }
}
