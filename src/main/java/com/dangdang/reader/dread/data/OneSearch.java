/*
 * Keeps one search hit in final fields set in the constructor. content is the text around the hit,
 * and keywordIndexInContent is kept as given; nothing checks it against the length of content.
 */
package com.dangdang.reader.dread.data;

import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;

/**
 * One hit of a search in the book: its chapter, where the keyword starts and ends, and the text
 * around it.
 */
public class OneSearch {
    private final ChapterInfo chapter;
    private final BaseJniWarp.ElementIndex keywordStart;
    private final BaseJniWarp.ElementIndex keywordEnd;
    private final String content;
    private final int keywordIndexInContent;

    public OneSearch(ChapterInfo chapter, int start, int end, String content, int keywordIndexInContent) {
        this.chapter = chapter;
        // The int positions are wrapped once here, so the two index getters return these same
        // objects on every call.
        this.keywordStart = new BaseJniWarp.ElementIndex(start);
        this.keywordEnd = new BaseJniWarp.ElementIndex(end);
        this.content = content;
        this.keywordIndexInContent = keywordIndexInContent;
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public BaseJniWarp.ElementIndex getKeywordStartIndex() {
        return keywordStart;
    }

    public BaseJniWarp.ElementIndex getKeywordEndIndex() {
        return keywordEnd;
    }

    public String getContent() {
        return content;
    }

    public int getKeywordIndexInContent() {
        return keywordIndexInContent;
    }
}
