/*
 * Declares the storage the downloader relies on. It loads unfinished tasks at start, looks tasks
 * up by id, saves task and per-thread progress, checks thread ids, and deletes a task together
 * with its threads.
 */
package com.example.downlibrary.down.db;

import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.entity.DownloadThreadInfo;

import java.util.List;

/**
 * 保存下载信息和各线程进度的数据库
 */
public interface DownloadDatabase {
    /**
     * 启动时没有线程在下载：把准备、下载中、等待和恢复中的任务改为暂停
     */
    void resetStatus();

    /**
     * 未完成的下载（内存中的下载队列）
     */
    List<DownloadInfo> loadDownloadInfos();

    /**
     * 全部下载，包括已完成的
     */
    List<DownloadInfo> getAllDownloadInfos();

    DownloadInfo findDownloadInfo(String id);

    void saveDownloadInfo(DownloadInfo downloadInfo);

    void saveThreadInfo(DownloadThreadInfo threadInfo);

    boolean containsThreadId(int id);

    /**
     * 删除下载信息和它的线程进度
     */
    void deleteDownloadInfo(DownloadInfo downloadInfo);
}
