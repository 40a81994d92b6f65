/*
 * Downloads one segment of a file into its own place in the shared target file, resuming from the
 * saved progress. run() repeats download() after a delay on network errors, up to the configured
 * retry count, while a wrong status code fails at once without a retry. Each chunk checks the task
 * status before it is written, so a stop anywhere halts every segment, and progress stays in its
 * DownloadThreadInfo.
 */
package com.example.downlibrary.down.core.thread;

import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.core.DownloadResponse2;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.entity.DownloadThreadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.exception.DownloadException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件的一段（子线程）
 * 从本段的起点加上已下载的进度处继续，写到文件的对应位置
 * 网络出错时按配置重试，任务暂停、删除或出错时停下，进度留待恢复
 */
public class DownloadRunnable implements Runnable {
    private final DownloadThreadInfo threadInfo;
    private final DownloadResponse2 responder;
    private final DownloadConfig config;
    private final DownloadInfo info;
    private final Listener listener;

    public DownloadRunnable(DownloadThreadInfo threadInfo, DownloadResponse2 responder, DownloadConfig config,
                            DownloadInfo info, Listener listener) {
        this.threadInfo = threadInfo;
        this.responder = responder;
        this.config = config;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        // attempt counts retries: with getMaxRetry 3, download() runs at most four times.
        for (int attempt = 0; ; attempt++) {
            try {
                download();
                // download() also returns normally when the task was stopped mid-read. This check
                // keeps a stopped segment from reporting itself finished.
                if (!isStopped()) {
                    listener.onThreadFinished();
                }
                return;
            } catch (IOException e) {
                if (isStopped()) {
                    return;
                }
                if (attempt >= config.getMaxRetry()) {
                    fail(new DownloadException(BaseDownloadException.CODE_IO, e));
                    return;
                }
                try {
                    // The delay is configured in seconds. An interrupt while waiting ends the
                    // segment with no error and no finish report.
                    Thread.sleep(config.getRetryDelay() * 1000L);
                } catch (InterruptedException interrupted) {
                    return;
                }
            } catch (BaseDownloadException e) {
                fail(e);
                return;
            }
        }
    }

    private void download() throws IOException, BaseDownloadException {
        boolean range = info.isSupportRange();
        if (!range) {
            // 不支持分段时整个文件从头下载
            threadInfo.setProgress(0);
        }
        // A segment with start 500 and progress 200 resumes at byte 700.
        long from = threadInfo.getStart() + threadInfo.getProgress();
        // 本段最后一个字节；最后一段的 end 是文件大小
        long last = range ? Math.min(threadInfo.getEnd(), info.getSize() - 1) : info.getSize() - 1;
        if (from > last) {
            return;
        }
        File file = new File(info.getFilePath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(threadInfo.getUri()).openConnection();
        try {
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod(config.getMethod());
            if (range) {
                // With size 1000, end 1000 and from 700, last is 999, so the header asks for
                // bytes=700-999.
                connection.setRequestProperty("Range", "bytes=" + from + "-" + last);
            }
            int code = connection.getResponseCode();
            // A 200 to a range request carries the file from its first byte, so it is treated as
            // an error and never written at the seek position.
            if (code != (range ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
                throw new DownloadException(code, "HTTP " + code + " for " + threadInfo.getUri());
            }
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(from);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // The check comes after the read and before the write, so a chunk read after a
                    // stop is dropped and progress stays at the last written byte.
                    if (isStopped()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    // Progress grows after each write, so a retry or a later resume starts right
                    // after the bytes already on disk.
                    threadInfo.setProgress(threadInfo.getProgress() + n);
                    listener.refreshProgress();
                }
            }
            long reached = threadInfo.getStart() + threadInfo.getProgress();
            // A stream that ends early, for example at byte 850 of a range ending at 999, becomes
            // an IOException, and the retry asks again from byte 850.
            if (reached <= last) {
                throw new IOException("connection closed at byte " + reached + ", the range ends at " + last);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 任务已暂停、出错或删除
     */
    private boolean isStopped() {
        int status = info.getStatus();
        return status == 4 || status == 6 || status == 7;
    }

    private void fail(BaseDownloadException e) {
        // 出错
        info.setException(e);
        // This status is one of those isStopped checks, so every other segment of the same task
        // stops at its next chunk.
        info.setStatus(6);
        responder.onError(e);
        responder.dispatch(info);
        listener.onError(e);
    }

    public interface Listener {
        /**
         * 本段又下载了一些数据
         */
        void refreshProgress();

        /**
         * 本段下载完成
         */
        void onThreadFinished();

        void onError(BaseDownloadException exception);
    }
}
