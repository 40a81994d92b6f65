/*
 * Request carries the target of a jump and is filled through setters. ChapterManager.requestPages
 * reads it, resolves one page in the chapter and passes a Result back to the listener alongside
 * the same request. Result is immutable once built.
 */
package com.dangdang.reader.dread.model;

/**
 * A request for the page that shows a place in a chapter, and its answer.
 */
public class PageComposing {

    /** The chapter and the place in it: an element index or an anchor, by type (IPageLoader.GotoType). */
    public static class Request {
        /**
         * Null until set; requestPages then finds no chapter and returns page 1 with a null range.
         */
        private ChapterInfo chapter;
        private String anchor;
        private int elementIndex;
        /**
         * Turned into a jump kind by IPageLoader.GotoType.fromInt. Anchor is read only for the
         * Anchor kind, and elementIndex only for kinds other than Anchor, LastPage and FirstPage.
         */
        private int type;

        public ChapterInfo getChapter() {
            return chapter;
        }

        public void setChapter(ChapterInfo chapter) {
            this.chapter = chapter;
        }

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public int getElementIndex() {
            return elementIndex;
        }

        public void setElementIndex(int elementIndex) {
            this.elementIndex = elementIndex;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /** The page found: its chapter, its number in the chapter (from 1) and its range. */
    public static class Result {
        private final ChapterInfo chapter;
        /**
         * Already clamped by requestPages into 1 through the chapter's page count, and never below
         * 1.
         */
        private final int pageIndex;
        /**
         * Null when the chapter is null, because BaseBookManager.getPageRange returns null for it.
         */
        private final PageInfo pageRange;

        public Result(ChapterInfo chapter, int pageIndex, PageInfo pageRange) {
            this.chapter = chapter;
            this.pageIndex = pageIndex;
            this.pageRange = pageRange;
        }

        public ChapterInfo getChapter() {
            return chapter;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public PageInfo getPageRange() {
            return pageRange;
        }
    }
}
