/*
 * Runs one download on the shared executor. If the size is unknown, a FileSizeFetcher runs first,
 * and its onSizeReceived splits the file into byte ranges (or a single range) with one
 * DownloadRunnable each. A known size means thread infos already exist, and one worker is rebuilt
 * from each of them. Workers report back through refreshProgress, which sums thread progress and
 * dispatches at most once a second, and through onThreadFinished, which reports completion to
 * TaskListener once and then dispatches status 5.
 */
package com.example.downlibrary.down.core;

import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.core.task.DownloadTask;
import com.example.downlibrary.down.core.task.FileSizeFetcher;
import com.example.downlibrary.down.core.thread.DownloadRunnable;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.entity.DownloadThreadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取下载文件的总大小
 * 启动线程池执行下载
 * GET 判断是否分层下载 第一次进入才获取
 * 分为1个父线程  和 N个子线程 实际工作就由子线程
 * 子线程向服务器通过 range 获取对应的数据
 */
public class DownloadTaskImpl implements DownloadTask, FileSizeFetcher.Listener, DownloadRunnable.Listener {
    /**
     * Progress at the last throttled update; speed is the byte difference between two updates at
     * least 1000 ms apart.
     */
    long lastProgress = 0;
    private long totalProgress;
    private long lastUpdateTime = System.currentTimeMillis();
    /**
     * Lets a worker skip the update while another is doing it, instead of blocking.
     */
    private volatile AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Keeps completion from being reported twice when several workers finish.
     */
    private boolean finished = false;
    /**
     * 当前运行的线程池
     */
    private final ExecutorService executor;
    /**
     * 回调接口 统一的 消息分发器
     */
    private final DownloadResponse2 responder;
    /**
     * 下载的信息，信息的状态
     */
    private final DownloadInfo info;
    /**
     * 配置信息
     */
    private final DownloadConfig config;

    /**
     * 队列中下载实体类
     */
    private final List<DownloadRunnable> workers;
    private final TaskListener listener;
    private String TAG = "DownloadTaskImpl";

    public DownloadTaskImpl(ExecutorService executor,
                            DownloadResponse2 responder,
                            DownloadInfo info,
                            DownloadConfig config, TaskListener listener) {

        this.executor = executor;
        this.responder = responder;
        this.info = info;
        this.config = config;
        this.listener = listener;
        this.workers = new ArrayList<>();
    }

    @Override
    public void start() {

        // A size of 0 or less means the size has not been fetched yet; otherwise getThreadInfos()
        // must already hold the ranges.
        if (info.getSize() <= 0) {
            Logger.error(TAG, "---start-getSize < 0-- ");
            fetchFileSize();
        } else {
            Logger.error(TAG, "---start--- ");
            List<DownloadThreadInfo> threads = info.getThreadInfos();
            for (DownloadThreadInfo item : threads) {

                DownloadRunnable runnable = new DownloadRunnable(item, responder, config, info, this);
                executor.execute(runnable);
                workers.add(runnable);
            }
            // 下载中
            info.setStatus(2);
            // Dispatch saves the thread records and sends the downloading status.
            responder.dispatch(info);
        }
    }

    private void fetchFileSize() {
        FileSizeFetcher fileSizeFetcher = new FileSizeFetcher(responder, info, this);
        executor.execute(fileSizeFetcher);
    }

    @Override
    public synchronized void onSizeReceived(long size, boolean supportRange) {
        this.info.setSupportRange(supportRange);
        this.info.setSize(size);
        Logger.error(TAG, "---config.getEachDownloadThread()--- " + config.getThreadsPerDownload() + " ---- size ---" + size);

        List<DownloadThreadInfo> downloadThreads = new ArrayList<>();
        if (supportRange) {

            long blockLength = info.getSize();
            int eachThread = config.getThreadsPerDownload();
            // Example: size 1000 with 3 threads gives 333 per range: 0-332, 333-665 and 666-1000,
            // so the last range takes the remainder and ends at the size itself. When the size is
            // smaller than the thread count, eachSize is 0 and only the last range, 0 to the size,
            // covers the data.
            long eachSize = blockLength / eachThread;
            for (int i = 0; i < eachThread; i++) {
                long startPos = eachSize * i;
                long endPos = i == eachThread - 1 ? blockLength : (startPos + eachSize - 1);

                DownloadThreadInfo threadInfo = new DownloadThreadInfo(i, info.getId(), info.getUrl(), startPos, endPos);
                downloadThreads.add(threadInfo);

                DownloadRunnable runnable = new DownloadRunnable(threadInfo, responder, config, info, this);
                executor.submit(runnable);
                workers.add(runnable);
            }
        } else {
            // Without range support, one worker covers 0 to the size.
            DownloadThreadInfo threadInfo = new DownloadThreadInfo(0, info.getId(), info.getUrl(), 0, info.getSize());
            downloadThreads.add(threadInfo);

            DownloadRunnable runnable = new DownloadRunnable(threadInfo, responder, config, info, this);
            executor.submit(runnable);
            workers.add(runnable);
        }
        // Stored on the info so that updateProgress can sum them and dispatch can save them.
        info.setThreadInfos(downloadThreads);
        // 下载中
        info.setStatus(2);
        responder.dispatch(info);
    }

    @Override
    public void onError(BaseDownloadException exception) {
        Logger.error("downTaskIMpl---", "-----onFailed--" + exception.toString());
    }

    @Override
    public void refreshProgress() {
        // Example: with 5000 bytes at the last update and 8000 now, 1000 ms or more later, the
        // speed is set to 3000 and a dispatch follows; calls within that 1000 ms send nothing.
        if (!updating.get()) {
            synchronized (this) {
                if (!updating.get()) {
                    updating.set(true);
                    long now = System.currentTimeMillis();
                    if (now - lastUpdateTime >= 1000) {
                        long cha = info.getProgress() - lastProgress;
                        info.setSpeed(cha);
                        lastProgress = info.getProgress();
                        updateProgress();
                        responder.dispatch(info);
                        lastUpdateTime = now;
                    }
                    updating.set(false);
                }
            }
        }
    }

    /**
     * 同步进度
     */
    @Override
    public synchronized void onThreadFinished() {

        updateProgress();
        // Equality works because updateProgress caps the sum at the size; the listener runs before
        // status 5 is dispatched.
        if (!finished && info.getProgress() == info.getSize()) {
            finished = true;
            if (listener != null) {
                listener.onTaskFinished(info);
            }
            // 下载完成
            info.setStatus(5);
            responder.dispatch(info);
        }
    }

    private synchronized void updateProgress() {
        totalProgress = 0;
        // Recomputed from scratch on each call, so thread progress is never added twice.
        for (DownloadThreadInfo item : info.getThreadInfos()) {
            totalProgress += item.getProgress();
        }
        // Capped so that reported progress never exceeds the size, e.g. a sum of 1005 for a
        // 1000-byte file becomes 1000.
        if (totalProgress > info.getSize()) {
            totalProgress = info.getSize();
        }
        info.setProgress(totalProgress);
    }

    /**
     * Implemented by the manager, which frees the task's slot when notified.
     */
    public interface TaskListener {
        void onTaskFinished(DownloadInfo downloadInfo);
    }

}
