/*
 * A process-wide single worker thread: tasks run one at a time, in the order they were submitted.
 */
package com.ralrato.student.base.loading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work such as database writes off the main thread, one task after another.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * One thread means two queued writes never overlap; the thread stays alive for the life of the
     * process.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
