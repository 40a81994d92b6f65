/*
 * Turns each download callback from ReferenceHolder into a single onState(int) call with a fixed
 * code: 1 start, 2 progress, 3 waiting, 4 pause, 5 complete, 6 error, 7 delete, 8 restart.
 * Subclasses implement only onState, and the byte counts and the exception are dropped along the
 * way.
 */
package com.ralrato.student.base.util;

import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.api.ReferenceHolder;

import java.lang.ref.SoftReference;

/**
 * 描    述： 简化任务状态的接口回调，将不必要的接口回调精简
 */

public abstract class DownloadStateListener extends ReferenceHolder {
    public DownloadStateListener() {
    }

    public DownloadStateListener(SoftReference<Object> references) {
        super(references);
    }

    @Override
    public void onStart() {
        onState(1);
    }

    @Override
    public void onWaiting() {
        onState(3);
    }

    @Override
    public void onProgress(long downloaded, long contentLength) {
        // The downloaded and contentLength values are discarded, so every progress event arrives
        // as the same code 2 with no amount.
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
     * 开始
     * 进行中
     * 等待中
     * 暂停
     * 完毕
     * 错误
     * 删除
     * 重下
     *
     * @param state
     */
    public abstract void onState(int state);
}
