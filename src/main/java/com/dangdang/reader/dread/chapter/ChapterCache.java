/*
 * Declares an asynchronous chapter-catalog cache. Callers pass a request id and a version, and
 * results come back through ChapterCacheCallback with the same request id: either the catalog,
 * chapter info and merged lists, or a failure message.
 */
package com.dangdang.reader.dread.chapter;

import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;

import java.util.List;

public interface ChapterCache {
    String HTML_SUFFIX = ".html";
    String ZIP_SUFFIX = ".zip";
    String CHAPTERS_FILE = "chapters.obj";

    /**
     * These are the values for the type argument of loadChapters.
     */
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;

    public interface ChapterCacheCallback {
        void onChaptersLoaded(
                int requestId,
                int version,
                List<ChapterItem> catalog,
                List<ChapterInfo> chapterInfos,
                List<ChapterItem> mergedChapters);
        void onLoadFailed(int requestId, String message);
    }

    void loadChapters(String bookId, int type, int requestId, int version, ChapterCacheCallback callback);
    void loadChapterList(String bookId, int requestId, int version, ChapterCacheCallback callback);
    boolean hasCache(String bookId);
}
