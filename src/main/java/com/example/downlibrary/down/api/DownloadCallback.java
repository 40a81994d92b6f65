/*
 * Callback methods that DownloadResponseImpl calls on the main thread, one for each dispatched
 * download status.
 */
package com.example.downlibrary.down.api;

import com.example.downlibrary.down.exception.BaseDownloadException;

/**
 * 下载的回调接口 方便activity 中status的实现
 */
public interface DownloadCallback {
    /**
     * 准备开始
     */
    void onStart();

    void onProgress(long currentSize, long totalSize);

    void onError(BaseDownloadException ex);

    void onWaiting();

    void onDelete();

    void onComplete();

    void onRestart();

    void onPause();
}
