/*
 * Holds one thread's share of a file download: its byte range from start to end, the bytes done so
 * far, the owning download's id and URI, and a storage id that stays -1 until setId is called.
 * isCompleted compares progress against the range length, so progress counts bytes from start, not
 * an absolute file offset.
 */
package com.example.downlibrary.down.entity;

import com.example.downlibrary.down.util.Logger;

import java.io.Serializable;

/**
 * 文件下载线程的信息
 */
public class DownloadThreadInfo implements Serializable {

    // ID，-1 表示尚未分配
    private int id = -1;

    // 线程ID
    private int threadId;

    // 文件ID
    private String downloadInfoId;
    //下载地址
    private String uri;

    // 文件开始位置
    private long start;
    // 文件结束位置
    private long end;
    // 下载进度
    private long progress;

    public DownloadThreadInfo() {
    }

    /**
     * Leaves id at -1, so hasId is false, and progress at 0 until the setters are called.
     */
    public DownloadThreadInfo(int threadId, String downloadInfoId, String uri, long start, long end) {
        this.threadId = threadId;
        this.downloadInfoId = downloadInfoId;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }

    /**
     * 当前对象是否已经分配ID。
     *
     * @return true：表示已分配ID，此时可以使用{@link #getId()}方法获取。
     * false：表示尚未分配ID，此时调用{@link #getId()}方法返回 -1。
     */
    public boolean hasId() {
        return id != -1;
    }

    /**
     * 获取ID。
     * 注意：尚未分配时返回 -1，可使用{@link #hasId()}方法来进行判断。
     */
    public int getId() {
        return id;
    }

    /**
     * Passing -1 here makes hasId report false again.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadInfoId() {
        return downloadInfoId;
    }

    public void setDownloadInfoId(String downloadInfoId) {
        this.downloadInfoId = downloadInfoId;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getProgress() {
        return progress;
    }

    /**
     * Must hold bytes done within this thread's range, not a file position, because isCompleted
     * subtracts start from end and compares that length with this value.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }
    // 判断当前线程是否下载完成
    public boolean isCompleted(){
        // Writes a log line on every completion check while Logger is enabled.
        Logger.info(" progress="+progress+", start="+start+",end="+end);
        // Example: start 100 and end 200 give a length of 100, so progress 99 is unfinished and
        // progress 100 or more is complete.
        return progress>=(end-start);
    }

    @Override
    public String toString() {
        return "DownloadThreadInfo{" +
                "id=" + id +
                ", threadId=" + threadId +
                ", downloadInfoId=" + downloadInfoId +
                ", uri='" + uri + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", progress=" + progress +
                '}';
    }
}
