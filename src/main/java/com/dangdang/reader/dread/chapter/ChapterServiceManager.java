/*
 * Singleton that forwards every ChapterLoader call to a loader obtained by binding an Android
 * service. bind must run first. Until the connection callback stores the binder in the static
 * sLoader field, which all callers share, each load call is silently dropped.
 */
package com.dangdang.reader.dread.chapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public class ChapterServiceManager implements ChapterServiceControl {
    private static ChapterLoader sLoader = null;
    private static ChapterServiceManager sInstance;

    /**
     * The connection object is static, so repeated bind calls reuse the same ServiceConnection.
     */
    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a binder that itself implements ChapterLoader is kept. Any other binder leaves
            // sLoader null, and load calls keep being dropped.
            if (service instanceof ChapterLoader) {
                sLoader = (ChapterLoader) service;
            }
        }

        // sLoader is not cleared here, so after a disconnect, calls still go to the previously
        // stored binder.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private ChapterServiceManager() { }

    public static synchronized ChapterServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChapterServiceManager();
        }
        return sInstance;
    }

    public static ChapterLoader getLoader() {
        return sLoader;
    }

    @Override
    public void loadPages(String bookId, int eBookType, int chapterIndex, Handler handler, int startPage, int pageCount) {
        if (sLoader != null) {
            sLoader.loadPages(bookId, eBookType, chapterIndex, handler, startPage, pageCount);
        }
    }

    @Override
    public void loadChapter(String bookId, String filePath, Handler handler) {
        if (sLoader != null) {
            sLoader.loadChapter(bookId, filePath, handler);
        }
    }

    @Override
    public void preloadChapter(String bookId, String chapterId, Handler handler) {
        if (sLoader != null) {
            sLoader.preloadChapter(bookId, chapterId, handler);
        }
    }

    @Override
    public void bind(Context context) {
        Intent intent = new Intent("BindChapterLoadService");
        // Binding through the application context ties the connection to the app's lifetime rather
        // than to the calling component.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

}
