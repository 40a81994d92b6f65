/*
 * Declares download control for a module. Each command names the module and the download, plus
 * optional extra arguments.
 */
package com.dangdang.zframework.network.download;

/**
 * Starts, stops and resumes downloads for a module.
 */
public interface IDownloadManager {
    void startDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args);

    void stopDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args);

    void resumeDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args);
}
