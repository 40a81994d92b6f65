/*
 * Chapter catalog for books split into parts. The base provider's items hold PartChapter entries,
 * while a separate part list holds PartHeader entries, each recording how many items follow it.
 * Lookups search chapter infos by numeric id, and search items by id or path while skipping
 * headers. getMergedChapters copies the items and interleaves the headers, so a display list shows
 * each part title before that part's chapters.
 */
package com.dangdang.reader.dread.chapter;

import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.ralrato.reader.base.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartBookCatalog extends ChapterProvider {
    private static final long VERSION = 1l;
    private List<ChapterItem> partList;

    public PartBookCatalog() {
        setTag("PartBookPartBookPartBook");
    }

    /**
     * Linear scan that expects every chapter info to be a PartChapterInfo. The first matching id
     * wins, and null is returned when nothing matches.
     */
    public PartChapterInfo findChapterById(int id) {
        PartChapterInfo result = null;
        for (ChapterInfo chapterInfo : getChapters()) {
            PartChapterInfo partChapterInfo = (PartChapterInfo) chapterInfo;
            final int chapterId = partChapterInfo.getChapterId();
            if (chapterId == id) {
                result = partChapterInfo;
                break;
            }
        }
        return result;
    }

    @Override
    public ChapterProvider.ChapterItem findChapter(ChapterInfo chapter) {
        List<ChapterItem> chapters = getItems();
        ChapterItem result = null;

        // Matches on chapter id, or else on the info's path equal to the item's fullSrc. getPath()
        // must be non-null whenever the ids differ. Headers are skipped because they are not
        // PartChapter items.
        if (chapters != null && chapter != null) {
            PartChapterInfo partChapterInfo = (PartChapterInfo) chapter;
            for (ChapterItem item : chapters) {
                if (item instanceof PartHeader) {
                    continue;
                }
                PartChapter search = (PartChapter) item;
                if (partChapterInfo.chapterId == search.getChapterId() || partChapterInfo.getPath().equals(search.fullSrc)) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public List<ChapterItem> getAllChapters() {
        return getItems();
    }

    public List<ChapterItem> getMergedChapters() {
        List<ChapterItem> sysChapters = getItems();
        List<ChapterItem> result = null;
        if (sysChapters != null) {
            result = new ArrayList<>();
            result.addAll(sysChapters);
            Collections.copy(result, sysChapters);
            // Headers are inserted only when there are at least two parts; a single-part book
            // keeps the plain item list.
            if (partList != null && partList.size() > 1) {
                // index is the insertion slot: after a header is placed, index moves past it and
                // past its count of items. Example: counts 3 and 2 put headers at 0 and 4, giving
                // H1 c c c H2 c c. The counts must match the items, or headers land inside a part.
                int index = 0;
                for (int i = 0; i < partList.size(); i++) {
                    PartHeader partHeader = (PartHeader) partList.get(i);
                    result.add(index, partHeader);
                    index += 1;
                    index += partHeader.getCount();
                }
            }
        }
        return result;
    }

    public void setPartList(List<ChapterItem> partList) {
        this.partList = partList;
    }

    @Override
    public ChapterItem getChapter(int index) {
        return super.getChapter(index);
    }

    /**
     * 分册头
     */
    public static class PartHeader extends ChapterItem {
        private String name;
        private int count; //该分册下的节点数

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public static class PartChapter extends ChapterItem {
        protected int chapterId;
        private int pageIndex; //页次

        public PartChapter() {
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getChapterId() {
            Logger2.warn("chapterId=====" + chapterId);
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }
    }
}
