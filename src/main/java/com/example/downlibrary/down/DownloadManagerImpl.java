/*
 * Keeps an in-memory list of DownloadInfo records, loaded from the database at construction, and a
 * map of running DownloadTaskImpl objects keyed by each info's id. A new or resumed download gets
 * a task only while the number of running tasks is below maxTasks / threadsPerDownload; otherwise
 * it is marked waiting (status 3). Pause, cancel, delete and task completion each remove the entry
 * from the running map, then start the first waiting record in list order. Every status change
 * goes through the DownloadResponse2 responder, which saves it and notifies the record's callback.
 * A single instance is created lazily through getInstance.
 */
package com.example.downlibrary.down;

import android.content.Context;
import android.text.TextUtils;

import com.example.downlibrary.down.api.DownloadManager;
import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.core.DownloadResponse2;
import com.example.downlibrary.down.core.DownloadResponseImpl;
import com.example.downlibrary.down.core.DownloadTaskImpl;
import com.example.downlibrary.down.core.task.DownloadTask;
import com.example.downlibrary.down.db.DownloadDatabase;
import com.example.downlibrary.down.db.DownloadDatabaseImpl;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.util.Logger;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理器的具体实现类
 * 获取缓存的list，并管理其大小，这个就只是队列就行
 * 负责下载任务的启动，暂停，取消功能
 * 更新最新的进度
 */
public final class DownloadManagerImpl implements DownloadManager, DownloadTaskImpl.TaskListener {
    private static final String TAG = "DownloadManagerImpl";
    private static final int INITIAL_STATUS = 0;


    /**
     * Created and read only inside the class lock in getInstance.
     */
    private static DownloadManagerImpl instance;
    private final Context context;
    private final DownloadConfig config;
    private final DownloadDatabase database;
    private final ExecutorService executor;
    /**
     * Its size is the count of used slots; startDownload compares it with the concurrency limit.
     */
    private final ConcurrentHashMap<String, DownloadTask> runningTasks;
    /**
     * A CopyOnWriteArrayList, so startNextWaiting and getDownloadInfo iterate over a snapshot
     * while other threads add or remove records.
     */
    private final List<DownloadInfo> downloadInfos;
    private final DownloadResponse2 responder;
    /**
     * Starts at 0, so the first isTimeToUpdate call returns true.
     */
    private long lastUpdateCheck;

    private DownloadManagerImpl(Context context, DownloadConfig config) {
        this.context = context;
        // A null config falls back to the defaults: 9 pool threads and 3 threads per download.
        if (config == null) {
            this.config = new DownloadConfig();
        } else {
            this.config = config;
        }
        this.database = new DownloadDatabaseImpl(this.context, this.config);

        runningTasks = new ConcurrentHashMap<>();
        //初始化数据库中的下载状态
        database.resetStatus();
        // Loaded after resetStatus, so the list holds the statuses as they are after the reset.
        downloadInfos = new CopyOnWriteArrayList<>(database.loadDownloadInfos());

        // One pool for all tasks, used by size fetchers and range workers alike; with the
        // defaults, 9 threads cover 3 tasks of 3 workers each.
        executor = Executors.newFixedThreadPool(this.config.getMaxTasks());
        Logger.error(TAG, "----excute---" + this.config.getMaxTasks() + "-----" + this.config.getThreadsPerDownload());
        responder = new DownloadResponseImpl(database);
    }

    /**
     * Only the first call's context and config are used; arguments passed on later calls are
     * ignored.
     */
    public static DownloadManager getInstance(Context context, DownloadConfig config) {
        synchronized (DownloadManagerImpl.class) {
            if (instance == null) {
                instance = new DownloadManagerImpl(context, config);
            }
            return instance;
        }
    }

    @Override
    public void addDownload(DownloadInfo downloadInfo) {

        // Added before starting, so startNextWaiting can find it later if it is only queued as
        // waiting.
        downloadInfos.add(downloadInfo);
        startDownload(downloadInfo);
    }

    private void startDownload(DownloadInfo downloadInfo) {

        // With the defaults, 9 / 3 gives 3 slots, so a fourth download is set to waiting; a
        // threadsPerDownload of 0 throws ArithmeticException here.
        int concurrent = config.getMaxTasks() / config.getThreadsPerDownload();
        if (runningTasks.size() >= concurrent) {
            // 等待
            downloadInfo.setStatus(3);
            responder.dispatch(downloadInfo);
        } else {
            Logger.error(TAG, "-------prepareDownload--------");
            // Registered before start() so the slot counts at once, even while the task is still
            // fetching the file size.
            DownloadTaskImpl downloadTask = new DownloadTaskImpl(executor, responder, downloadInfo, config, this);
            runningTasks.put(downloadInfo.getId(), downloadTask);
            // 准备下载
            downloadInfo.setStatus(1);
            responder.dispatch(downloadInfo);
            downloadTask.start();
        }
    }

    @Override
    public void pauseDownload(DownloadInfo downloadInfo) {

        // A pause is ignored when isTimeToUpdate returns false.
        if (isTimeToUpdate()) {
            // 暂停
            downloadInfo.setStatus(4);
            // Removing the entry frees the slot, which startNextWaiting may then fill.
            runningTasks.remove(downloadInfo.getId());
            responder.dispatch(downloadInfo);
            startNextWaiting();
        }
    }

    private void startNextWaiting() {
        //启动队列中第一个等待的任务
        for (DownloadInfo downloadInfo1 : downloadInfos) {
            // Takes the first waiting record in list order; if no slot is free, startDownload just
            // sets it to waiting again.
            if (downloadInfo1.getStatus() == 3) {//优先处理等待
                startDownload(downloadInfo1);
                break;
            }
        }
    }

    @Override
    public void resumeDownload(DownloadInfo downloadInfo) {
        Logger.error(TAG, "-------resume---------downloadInfo-status-" + downloadInfo.getStatus());
        if (isTimeToUpdate()) {
            // Removing the entry first keeps the resumed record from counting against its own
            // slot; startDownload then creates a new task or queues the record.
            runningTasks.remove(downloadInfo.getId());
            startDownload(downloadInfo);
        }
    }

    @Override
    public void cancelDownload(DownloadInfo downloadInfo) {

        // 删除
        downloadInfo.setStatus(7);
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        database.deleteDownloadInfo(downloadInfo);
        responder.dispatch(downloadInfo);
        startNextWaiting();
    }

    @Override
    public void deleteDownload(DownloadInfo downloadInfo) {
        // 删除
        downloadInfo.setStatus(7);
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        database.deleteDownloadInfo(downloadInfo);
        responder.dispatch(downloadInfo);
        startNextWaiting();
    }


    @Override
    public void release() {


    }

    /**
     * 获取已经下载的完整信息，内存中没有时从数据库中查询
     */
    @Override
    public DownloadInfo getDownloadInfo(String uniqueId) {
        // Searches the in-memory list first and queries the database only when no id matches; the
        // result is whatever the database returns for an unknown id.
        DownloadInfo downloadInfo = null;
        for (DownloadInfo info : downloadInfos) {
            if (TextUtils.equals(info.getId(), uniqueId)) {
                downloadInfo = info;
                break;
            }
        }
        if (downloadInfo == null) {
            downloadInfo = database.findDownloadInfo(uniqueId);
        }
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> getDownloadInfos() {
        // Returns the live list, not a copy.
        return downloadInfos;
    }

    @Override
    public List<DownloadInfo> getDatabaseInfos() {

        return database.getAllDownloadInfos();
    }

    @Override
    public DownloadDatabase getDatabase() {
        return database;
    }

    @Override
    public int getDownloadCount() {
        return downloadInfos.size();
    }

    /**
     * Returns true whenever the clock has moved on since the last true result; a second call in
     * the same millisecond returns false.
     */
    public boolean isTimeToUpdate() {
        long checkTime = System.currentTimeMillis();
        if (checkTime - lastUpdateCheck > 0) {
            lastUpdateCheck = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTaskFinished(DownloadInfo downloadInfo) {
        // Called by the task when all bytes are in, before it dispatches status 5, so the next
        // waiting record starts first.
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        startNextWaiting();
    }


}
