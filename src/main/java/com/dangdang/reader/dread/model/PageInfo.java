/*
 * Immutable, inclusive range of element indices: [0-9] covers ten elements. The range is empty
 * when end is below start; for example, BaseBookManager.getChapterRange gives [0--1] for chapter
 * text of length zero.
 */
package com.dangdang.reader.dread.model;

import com.dangdang.reader.dread.jni.BaseJniWarp;

/**
 * A range of a chapter's elements (a page, or the whole chapter): first and last element, both
 * included.
 */
public class PageInfo {
    private final int start;
    private final int end;

    public PageInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Each call wraps the bound in a new ElementIndex.
     */
    public BaseJniWarp.ElementIndex getStartIndex() {
        return new BaseJniWarp.ElementIndex(start);
    }

    public BaseJniWarp.ElementIndex getEndIndex() {
        return new BaseJniWarp.ElementIndex(end);
    }

    public boolean contains(int elementIndex) {
        // Both ends are inclusive; an empty range contains nothing, because no index can be both
        // at least start and at most end.
        return elementIndex >= start && elementIndex <= end;
    }

    public boolean isEmpty() {
        return end < start;
    }

    @Override
    public String toString() {
        return "[" + start + "-" + end + "]";
    }
}
