/*
 * Reader for part books whose chapter list loads asynchronously. openBook opens the files, then
 * openChapter asks ChapterCacheManager for the list and returns null at once. The work continues
 * in chapterCallback, which picks the starting chapter, fills the catalog and starts display.
 * releaseCallback detaches that callback from the shared manager only while it is still the
 * registered one.
 */
package com.dangdang.reader.dread.chapter;

import android.content.Context;

import com.dangdang.reader.dread.data.PartReadInfo;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.dread.model.BaseReader;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.chapter.ChapterCache.ChapterCacheCallback;
import com.dangdang.reader.util.LogUtil2;

import java.io.FileNotFoundException;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PartBookReader extends BaseReader {

    public PartBookReader(Context context, ChapterProvider chapterProvider) {
        super(context, chapterProvider);
    }

    @Override
    protected void bindReadInfo(ReadInfo readInfo) {
        this.readInfo = readInfo;
        bookFile = readInfo.getBookFile();
        filePath = bookFile;
        catalog.setVersion("19991101.1");
    }

    @Override
    public void openBook(ReadInfo readInfo) {
        super.openBook(readInfo);
        try {
            openBookFiles();
            // If openBookFiles throws FileNotFoundException, no chapter-list request is made, and
            // the exception is only printed, with no error reported through onError.
            openChapter(null, 5, false);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public boolean isPartBook(ReadInfo readInfo) {
        // Part-book detection depends only on the eBook type stored in the read info.
        return readInfo.getEBookType() == ReadInfo.TYPE_PART;
    }

    @Override
    protected ChapterProvider openChapter(String chapterSrc, int renderFlag, boolean needBuckup) throws FileNotFoundException {
        LogUtil2.infoWithStack("");
        LogUtil2.info("threadId=" + Thread.currentThread().getId());

        // Chapters arrive asynchronously through chapterCallback
        ChapterCache cache = ChapterCacheManager.getInstance();
        PartReadInfo info = (PartReadInfo) readInfo;
        // Requests with request id 0, the default pid as book id, and the stored index order as
        // version. readInfo must be a PartReadInfo for the cast above to succeed.
        cache.loadChapterList(readInfo.getDefaultPid(), 0, info.getIndexOrder(), chapterCallback);
        return null;
    }

    @Override
    public void releaseCallback() {
        super.releaseCallback();
        ChapterCacheCallback callback = ChapterCacheManager.getInstance().getCallback();
        // Compares against this reader's own callback, so releasing this reader does not clear a
        // callback another reader registered later.
        if (callback != null && callback.equals(chapterCallback)) {
            ChapterCacheManager.getInstance().clearCallback();
        }
    }

    private ChapterCacheCallback chapterCallback = new ChapterCacheCallback() {

        @Override
        public void onLoadFailed(int requestId, String message) {
            // A load failure and an empty chapter list below both report the same error code to
            // onError.
            onError(-111);
        }

        @Override
        public void onChaptersLoaded(int requestId, int version, List<ChapterItem> catalogList, List<ChapterInfo> chapterInfoList, List<ChapterItem> mergedChapters) {
            LogUtil2.info("threadId=" + Thread.currentThread().getId());
            LogUtil2.info("chapters.size=" + (chapterInfoList == null ? "null" : chapterInfoList.size()));
            if (chapterInfoList != null) {
                int i = 0;
                for (ChapterInfo chapterInfo : chapterInfoList) {
                    LogUtil2.info("i=" + (i++) + ", getStartPageNum=" + chapterInfo.getStartPageNum() + ",end=" + chapterInfo.getEndPageNum() + ",path=" + chapterInfo.getPath() + ", chapter=" + chapterInfo);
                }
            }
            // A null or empty list is treated like a failed load.
            if (chapterInfoList == null || chapterInfoList.size() == 0) {
                onError(-111);
            } else {
                PartReadInfo info = (PartReadInfo) readInfo;
                int targetId = info.getTargetChapterId();
                // A target of -1 leaves the reading position untouched. Otherwise the first
                // chapter with that id becomes current at element 0; with no match, the position
                // stays as it was.
                if (targetId != -1) {
                    for (int i = 0; i < chapterInfoList.size(); i++) {
                        PartChapterInfo chapterInfo = (PartChapterInfo) chapterInfoList.get(i);
                        if (targetId == chapterInfo.getChapterId()) {
                            readInfo.initChapterIndexAndElementIndex(i, 0);
                            break;
                        }
                    }
                }

                // Stores the last chapter index, for example 11 for 12 chapters. The next
                // loadChapterList call sends this value as its version.
                info.setIndexOrder(chapterInfoList.size() - 1);
                // Chapters and the merged list go into the catalog before it is set and displayed.
                // needParse is read from hasChapters only after these steps.
                catalog.setChapters(chapterInfoList);
                catalog.setMergedChapters(mergedChapters);
                setCatalog(catalog);
                fileOpener.openFile(null, 2, null);

                prepareDisplay();
                boolean needParse = hasChapters();
                showChapters(chapterInfoList, false, needParse);
            }
        }
    };

    @Override
    protected void onChaptersReady(List<ChapterInfo> chapters, int curPageIndex, boolean isParsed, boolean isPrevParsed) {
        LogUtil2.info("");
    }
}
