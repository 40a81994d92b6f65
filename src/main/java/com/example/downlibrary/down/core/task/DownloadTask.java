package com.example.downlibrary.down.core.task;

/**
 * 一个下载任务
 */
public interface DownloadTask {
    /**
     * 开始或继续下载
     */
    void start();
}
