/*
 * Runs downloads one at a time on a single background thread, in the order their start commands
 * arrive. A stop command does not reach the worker directly: it adds the URL to a shared set that
 * the worker checks after each chunk, and a later start command for the same URL removes it again.
 * Reports go only to the messenger registered last; with none registered, they are dropped.
 */
package com.dangdang.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dangdang.zframework.network.download.DownloadCallbacks;
import com.dangdang.zframework.network.download.DownloadInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader's download service. A client binds to it and registers its messenger (message 0);
 * start commands (type 1) download a file in the background, stop commands (type 3) pause it. The
 * client hears of each download by message: 1 started, 3 progress, 4 paused, 5 failed, 6 done.
 */
public class RemoteDownLoadService extends Service {
    public static final String ACTION_REMOTE_DOWNLOAD = "com.dangdang.reader.action.REMOTE_DOWNLOAD";

    /**
     * A single thread, so a second download waits until the first one ends, pauses or fails.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Guarded by its own lock, since commands change it on the main thread while the worker reads
     * it.
     */
    private final Set<String> stopped = new HashSet<String>();
    private Messenger client;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A later registration replaces the earlier client, so only one client gets
                // reports.
                client = msg.replyTo;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        DownloadInfo info = extras == null ? null : (DownloadInfo) extras.getSerializable("parma_download_info");
        if (info != null) {
            // Any type other than 3 starts a download. A stop for a download that is still queued
            // takes effect when it runs: it reports started, then paused after its first chunk.
            if (extras.getInt("parma_download_type") == 3) {
                synchronized (stopped) {
                    stopped.add(info.url);
                }
            } else {
                synchronized (stopped) {
                    // Cleared first so that an earlier stop does not pause a resumed download at
                    // once.
                    stopped.remove(info.url);
                }
                download(info);
            }
        }
        return START_NOT_STICKY;
    }

    private boolean isStopped(String url) {
        synchronized (stopped) {
            return stopped.contains(url);
        }
    }

    private void download(final DownloadInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadCallbacks.DownloadStatus status = new DownloadCallbacks.DownloadStatus(info);
                report(1, status, null);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
                    // This is -1 when the server sends no length, so total cannot always give a
                    // percentage.
                    status.total = connection.getContentLength();
                    File target = new File(info.path);
                    target.getParentFile().mkdirs();
                    // A bad URL or an HTTP error status throws here or earlier and is reported as
                    // message 5.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[16 * 1024];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            // Checked after each read and before the write, so the chunk just read
                            // is dropped and the partial file is closed as it stands.
                            if (isStopped(info.url)) {
                                report(4, status, null);
                                return;
                            }
                            out.write(buf, 0, n);
                            status.progress += n;
                            // One progress message per chunk of up to 16 KB, each carrying the
                            // same status object.
                            report(3, status, null);
                        }
                    }
                    report(6, status, null);
                } catch (Exception e) {
                    report(5, status, new DownloadCallbacks.ExceptionInfo(String.valueOf(e)));
                }
            }
        });
    }

    private void report(int what, DownloadCallbacks.DownloadStatus status, DownloadCallbacks.ExceptionInfo exception) {
        // With no registered client the report is lost, not queued.
        if (client == null) {
            return;
        }
        Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putSerializable("parma_download_info", status);
        if (exception != null) {
            data.putSerializable("parma_exp_info", exception);
        }
        msg.setData(data);
        try {
            client.send(msg);
        } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        // Interrupts the running task and drops any queued ones.
        executor.shutdownNow();
        super.onDestroy();
    }
}
