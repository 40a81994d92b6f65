/*
 * Declares a file download that reports an int result and an info string through DownloadCallback,
 * plus checks on a chapter and on a file by MD5.
 */
package com.dangdang.reader.dread.chapter;

import com.dangdang.reader.dread.model.ChapterInfo;

public interface DownloadService2 {
    /**
     * Each error constant's value equals the number in its name.
     */
    int ERROR_CODE_10003 = 10003;
    int ERROR_CODE_10004 = 10004;
    int ERROR_CODE_10009 = 10009;
    int ERROR_CODE_10010 = 10010;
    int ERROR_CODE_10011 = 10011;
    int ERROR_CODE_10013 = 10013;
    int ERROR_CODE_10014 = 10014;
    int ERROR_CODE_12002 = 12002;

    void downloadFile(String downloadUrl, String localFilePath, boolean cancelExist, DownloadCallback callback);
    boolean checkChapter(ChapterInfo chapterInfo);
    boolean checkFile(String md5);

    public interface DownloadCallback {
        void onResult(int result, String info, ReadStateListener readStateListener);
    }
}
