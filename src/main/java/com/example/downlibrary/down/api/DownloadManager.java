package com.example.downlibrary.down.api;

import com.example.downlibrary.down.db.DownloadDatabase;
import com.example.downlibrary.down.entity.DownloadInfo;

import java.util.List;

/**
 * 下载管理者 比如大小啊 获取集合啊
 */
public interface DownloadManager {
    /**
     * 添加下载
     */
    void addDownload(DownloadInfo downloadInfo);

    /**
     * 暂停下载
     */
    void pauseDownload(DownloadInfo downloadInfo);

    /**
     * 恢复下载
     */
    void resumeDownload(DownloadInfo downloadInfo);

    /**
     * 取消下载
     */
    void cancelDownload(DownloadInfo downloadInfo);


    /**
     * 删除下载
     */
    void deleteDownload(DownloadInfo downloadInfo);

    /**
     * 清理资源
     */
    void release();

    /**
     * 根据下载的ID获取下载信息
     */
    DownloadInfo getDownloadInfo(String fieid);

    /**
     * 获取内存中缓存的队列信息
     */
    List<DownloadInfo> getDownloadInfos();

    /**
     * 获取数据库中下载的信息
     */
    List<DownloadInfo> getDatabaseInfos();

    /**
     * 获取下载中的数据库
     */
    DownloadDatabase getDatabase();

    /**
     * 获取下载中的任务数量
     */
    int getDownloadCount();
}
