/*
 * Mutable download settings with defaults: timeouts, pool size, threads per download, the database
 * name and retry values; GET is fixed.
 */
package com.example.downlibrary.down.config;

/**
 * 获取下载的相关配置
 */
public class DownloadConfig {
    /**
     * 连接超时（以mills为单位）
     */
    private int connectTimeout = 10000;
    /**
     * 读取超时（以mills为单位）
     */
    private int readTimeout = 100000;
    /**
     * 最大并发下载量
     */
    private int maxTasks = 9;
    /**
     * 每个下载任务的线程计数
     */
    private int threadCount = 3;
    /**
     * http 方法
     */
    private final String method = "GET";

    /**
     * 数据库名称
     */
    private String databaseName = "download_info.db";

    /**
     * 下载失败时应重试的最大次数
     */
    private int maxRetry = 1;
    /**
     * 设置失败后重试的延迟
     */
    private int retryDelay = 3;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Used both as the executor's pool size and as the dividend of the concurrent-task limit: 9 /
     * 3 gives 3 downloads at once.
     */
    public int getMaxTasks() {
        return maxTasks;
    }

    public void setMaxTasks(int maxTasks) {
        this.maxTasks = maxTasks;
    }

    /**
     * Returns threadCount, which is set through setThreadCount; it sets the number of byte ranges
     * a range-capable download is split into, and it must be nonzero.
     */
    public int getThreadsPerDownload() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }


    /**
     * Fixed at GET; it has no setter.
     */
    public String getMethod() {
        return method;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }


    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

}
