/*
 * Saves each dispatched DownloadInfo and its per-thread records to the database, giving new thread
 * records an unused random id. It then posts a message to a main-looper Handler, which calls the
 * callback method that matches the status. dispatch is synchronized, so id assignment and saves
 * coming from several worker threads run one at a time.
 */
package com.example.downlibrary.down.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.downlibrary.down.db.DownloadDatabase;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.entity.DownloadThreadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.util.Logger;
import com.example.downlibrary.down.util.RandomIdGenerator;

/**
 * 下载的消息转发
 */
public class DownloadResponseImpl implements DownloadResponse2 {
    private static final String TAG = "DownloadResponseImpl";
    /**
     * 保存下载信息的数据库
     */
    private final DownloadDatabase database;
    /**
     * 主线程的Handler
     */
    private final Handler handler;


    public DownloadResponseImpl(DownloadDatabase database) {
        this.database = database;

        // Bound to the main looper, so callbacks run on the UI thread no matter which worker
        // thread dispatched.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                // The message is routed on the status captured at dispatch time.
                switch (msg.arg1) {
                    case 2: // 下载中

                        if (downloadInfo.getCallback() != null) {
                            // Progress and size are read when the message is handled, so they can
                            // be newer than the values at dispatch time.
                            downloadInfo.getCallback().onProgress(downloadInfo.getProgress(), downloadInfo.getSize());
                        }
                        break;
                    case 5: // 下载完成
                        if (downloadInfo.getCallback() != null) {
                            downloadInfo.getCallback().onComplete();
                        }
                        break;
                    case 4: // 暂停
                        if (downloadInfo.getCallback() != null) {
                            downloadInfo.getCallback().onPause();
                        }
                        break;
                    case 7: // 删除
                        if (downloadInfo.getCallback() != null) {
                            downloadInfo.getCallback().onDelete();
                        }
                        break;
                    case 8: // 恢复
                        if (downloadInfo.getCallback() != null) {
                            downloadInfo.getCallback().onRestart();
                        }
                        break;
                    case 6: // 出错
                        if (downloadInfo.getCallback() != null) {
                            Logger.error(TAG, "---DownloadResponseImpl-----STATUS_ERROR-----");
                            downloadInfo.getCallback().onError(downloadInfo.getException());
                        }
                        break;
                    case 3: // 等待
                        if (downloadInfo.getCallback() != null) {
                            downloadInfo.getCallback().onWaiting();
                        }
                        break;
                    case 1: // 准备下载
                        if (downloadInfo.getCallback() != null) {
                            Logger.error(TAG, "---DownloadResponseImpl-----STATUS_PREPARE_DOWNLOAD-----");
                            downloadInfo.getCallback().onStart();
                        }
                        break;
                    // A status with no case, such as 0, is posted but calls nothing.
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 处理线程切换，消息更新
     */
    @Override
    public synchronized void dispatch(DownloadInfo downloadInfo) {
        // 已删除的任务不再保存
        if (downloadInfo.getStatus() != 7) {
            // Only records that are not deleted are saved, together with their thread records.
            database.saveDownloadInfo(downloadInfo);
            if (downloadInfo.getThreadInfos() != null) {
                for (DownloadThreadInfo item : downloadInfo.getThreadInfos()) {
                    // Records that already have an id are saved as they are; the others get a
                    // random id.
                    if (item.hasId()) {
                        database.saveThreadInfo(item);
                    } else {
                        int id = nextId();
                        boolean isTaken = isIdTaken(id);
                        // Draws again until the database reports the id as unused, then sets it on
                        // the record before saving.
                        while (isTaken) {
                            id = nextId();
                            isTaken = isIdTaken(id);
                        }
                        item.setId(id);
                        database.saveThreadInfo(item);
                    }
                }
            }
        }
        // The message's what value is the id's hashCode and is not used for routing; getId() must
        // be non-null here.
        Message msg = handler.obtainMessage(downloadInfo.getId().hashCode());
        msg.obj = downloadInfo;
        // The status is copied now, so a later status change does not alter how this message is
        // handled.
        msg.arg1 = downloadInfo.getStatus();
        msg.sendToTarget();
    }

    private int nextId() {
        return RandomIdGenerator.nextId();

    }

    private boolean isIdTaken(int id) {
        return database.containsThreadId(id);
    }

    @Override
    public void onError(BaseDownloadException exception) {
        // Only logs; no callback is called.
        Logger.error(TAG, "----handleException----" + exception.toString());
    }
}
