/*
 * Holds one download task: where to fetch it, where to write it, how far it has got, its status
 * code and the progress rows of its threads. The database layer fills it through the setters,
 * while new tasks come from Builder, which insists on url, id and file path. Status, size and
 * progress are volatile, so a value one thread writes is seen by others.
 */
package com.example.downlibrary.down.entity;

import android.text.TextUtils;

import com.example.downlibrary.down.api.DownloadCallback;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.exception.DownloadException;

import java.io.Serializable;
import java.util.List;

/**
 * 下载任务的信息：地址、保存路径、大小、进度和状态
 * 状态：0 无，1 准备，2 下载中，3 等待，4 暂停，5 完成，6 出错，7 删除，8 恢复
 */
public class DownloadInfo implements Serializable {
    // 下载的唯一标识
    private String id;
    private String url;
    private String filePath;
    // 文件总大小，未知时为 0
    private volatile long size;
    // 已下载的字节数
    private volatile long progress;
    // 最近一秒下载的字节数
    private long speed;
    /**
     * Holds one of the codes listed on the class, 0 to 8; a task from Builder starts at 0.
     */
    private volatile int status;
    // 服务器是否支持分段（Range）下载
    private boolean supportRange;
    /**
     * Null until set. Builder leaves it null, while the database always sets a list, empty when a
     * task has no thread rows.
     */
    private List<DownloadThreadInfo> threadInfos;
    /**
     * This and the callback below are transient: they are not serialized, so a deserialized copy
     * has null in both.
     */
    private transient BaseDownloadException exception;
    private transient DownloadCallback downloadCallback;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * Same as getProgress(): the bytes downloaded so far.
     */
    public long getCurrentSize() {
        return progress;
    }

    /**
     * Same as getSize(): the size of the whole file.
     */
    public long getTotalSize() {
        return size;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSupportRange() {
        return supportRange;
    }

    public void setSupportRange(boolean supportRange) {
        this.supportRange = supportRange;
    }

    public List<DownloadThreadInfo> getThreadInfos() {
        return threadInfos;
    }

    public void setThreadInfos(List<DownloadThreadInfo> threadInfos) {
        this.threadInfos = threadInfos;
    }

    public BaseDownloadException getException() {
        return exception;
    }

    public void setException(BaseDownloadException exception) {
        this.exception = exception;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Same as getDownloadCallback().
     */
    public DownloadCallback getCallback() {
        return downloadCallback;
    }

    /**
     * Builder writes straight into one DownloadInfo, so build hands out that same object on each
     * call and later setter calls change it.
     */
    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        /**
         * @param url 下载地址
         * @param id  下载的唯一标识
         */
        public Builder setUrl(String url, String id) {
            // Takes the url first, then the id.
            info.url = url;
            info.id = id;
            return this;
        }

        public Builder setFilePath(String filePath) {
            info.filePath = filePath;
            return this;
        }

        public DownloadInfo build() throws BaseDownloadException {
            // TextUtils.isEmpty is true for null or "", so all three must be non-empty. Size,
            // progress and status keep their defaults of 0.
            if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.id) || TextUtils.isEmpty(info.filePath)) {
                // The message lists all three values so the missing one shows, e.g. "…: u, null,
                // p" when the id was never set.
                throw new DownloadException(BaseDownloadException.CODE_ARGUMENT,
                        "url, id and file path are needed: " + info.url + ", " + info.id + ", " + info.filePath);
            }
            return info;
        }
    }
}
