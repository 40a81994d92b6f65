/*
 * Keeps the download process alive with a started service that does no work itself.
 * getDownloadManager starts it from the application context on each call and returns
 * DownloadManagerImpl's instance.
 */
package com.example.downlibrary.down;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.example.downlibrary.down.api.DownloadManager;

/**
 * 下载服务：下载在应用的进程里进行，服务让进程在界面退出后继续运行
 * 通过 getDownloadManager 取得下载管理器
 */
public class DownloadService extends Service {

    /**
     * Starts the service and returns the one download manager of the process, with the default
     * config.
     */
    public static DownloadManager getDownloadManager(Context context) {
        Context appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, DownloadService.class));
        return DownloadManagerImpl.getInstance(appContext, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
