/*
 * Declares page, chapter and preload requests that return nothing, so results have to travel back
 * through the Handler each method takes.
 */
package com.dangdang.reader.dread.chapter;

import android.os.Handler;

public interface ChapterLoader {
    void loadPages(String bookId, int eBookType, int chapterIndex, Handler handler, int startPage, int pageCount);
    void loadChapter(String bookId, String filePath, Handler handler);
    void preloadChapter(String bookId, String chapterId, Handler handler);
}
