/*
 * Passes tasks to the main thread and keeps night mode in the shared ReaderConfig singleton. Tasks
 * posted from any thread run later on the UI thread, one after another, in the order they were
 * posted.
 */
package com.dangdang.reader.dread.core.epub;

import android.os.Handler;
import android.os.Looper;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.note.ReaderConfig;

/**
 * Runs the page controller's tasks on the main thread and keeps the night mode of the pages.
 */
public class PageEventHandler implements PageEventListener {
    protected final ReaderContext readerContext;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread, whatever thread called
     * postTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PageEventHandler(ReaderContext readerContext) {
        this.readerContext = readerContext;
    }

    @Override
    public void postTask(final Task task) {
        // postTask returns at once; the task runs only when the main thread reaches it in its
        // queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    @Override
    public boolean isNightMode() {
        // Reads the shared singleton, so a mode set anywhere else is seen here too.
        return ReaderConfig.getInstance().isNightMode();
    }

    /** Switches the mode and lays the book out in the new colours. */
    @Override
    public void setNightMode(boolean isNightMode) {
        ReaderConfig.getInstance().setNightMode(isNightMode);
        readerContext.getCore().reload();
    }
}
