/*
 * Adapts the download library's ReferenceHolder callbacks into one abstract onState(int) call, so
 * subclasses handle a single integer code per event: start 9, waiting 3, progress 2, pause 4,
 * complete 5, error 6, delete 7 and restart 8.
 */
package com.dangdang.reader.util;

import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.api.ReferenceHolder;

import java.lang.ref.SoftReference;

/**
 * 下载的状态监听器
 * 
 *
 */
public abstract class DownloadStateListener extends ReferenceHolder {

    public DownloadStateListener() {
        super();
    }

    public DownloadStateListener(SoftReference<Object> reference) {
        super(reference);
    }

    @Override
    public void onStart() {
        onState(9);
    }

    @Override
    public void onWaiting() {
        onState(3);
    }

    @Override
    public void onProgress(long size, long length) {
        // Byte counts are dropped, so every progress tick reports the same code.
        onState(2);
    }

    @Override
    public void onDelete() {
        onState(7);
    }

    @Override
    public void onComplete() {
        onState(5);
    }

    @Override
    public void onError(BaseDownloadException e) {
        // The exception is not passed on; subclasses only see code 6.
        onState(6);
    }

    @Override
    public void onRestart() {
        onState(8);
    }

    @Override
    public void onPause() {
        onState(4);
    }

    /**
     * 下载的监听
     * 
     * @param state 下载状态
     */
    public abstract void onState(int state);

}
