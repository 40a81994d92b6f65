/*
 * Built once from an EpubBook. The chapters are the book's spine list, and the items are one
 * NavPoint per navigation entry, in the wrapper's order. Each point keeps the entry's label, its
 * full src and the anchor after '#'. Every entry deeper than level 0 goes into the same flat list,
 * marked only as a sub-item.
 */
package com.dangdang.reader.dread.model.epub;

import com.dangdang.reader.dread.jni.EpubWrap;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.EpubBook;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of contents of an EPUB: its NCX entries, over the chapters of its spine.
 */
public class EpubCatalog extends ChapterProvider {

    /** An entry of the NCX. */
    public static class NavPoint extends ChapterItem {
        /** The entry's page offset when its pages are locked (not bought). */
        public int pageOffset;

        /** A plain EPUB locks nothing. */
        public boolean isLocked() {
            return false;
        }

        /** An entry that points nowhere. */
        public boolean isInvalid() {
            // Null or empty src; the constructor always sets fullSrc from the entry.
            return fullSrc == null || fullSrc.length() == 0;
        }
    }

    public EpubCatalog(EpubBook book) {
        setChapters(book.getChapterList());
        List<ChapterItem> items = new ArrayList<ChapterItem>();
        for (EpubWrap.NavEntry entry : book.getNavEntries()) {
            NavPoint point = new NavPoint();
            point.lableText = entry.label;
            point.fullSrc = entry.src;
            int hash = entry.src.indexOf('#');
            // Example: "ch2.xhtml#p5" gives anchor "p5"; "ch2.xhtml" gives null.
            point.anchor = hash < 0 ? null : entry.src.substring(hash + 1);
            // Level 0 is the top level; deeper entries are not nested, only flagged.
            point.isSubItem = entry.level > 0;
            items.add(point);
        }
        setItems(items);
    }
}
