/*
 * Fixed-size thread pool around a lazily created ThreadPoolExecutor with an unbounded queue. Each
 * call to execute, submit or remove first makes sure a live executor exists, creating a new one if
 * there is none or the old one was shut down or terminated.
 */
package com.ralrato.reader.base.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**线程池
 */
public class ThreadPool {

    /**
     * Replaced by ensureExecutor whenever it is null, shut down or terminated, so a shutdown by
     * outside code is followed by a fresh pool on the next call.
     */
    ThreadPoolExecutor executor = null;
    private int corePoolSize;//核心池大小
    private int maximumPoolSize;//最大线程数


    /**
     * The same count is used for the core and maximum size; because the queue is unbounded, extra
     * tasks wait in the queue rather than starting more threads.
     */
    public ThreadPool(int threadNum) {
        corePoolSize = threadNum;
        maximumPoolSize = threadNum;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // Locks on ThreadPool.class, which is shared by all instances and also used by
            // ThreadPoolManager.getSecondaryPool.
            synchronized (ThreadPool.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    // The five-second keep-alive only affects threads above the core size, and
                    // there are none because the core and maximum sizes are equal.
                    long keepAliveTime = 5000;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // Rejected tasks are dropped without an exception; with an unbounded queue,
                    // rejection happens only when the executor is shutting down.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    executor = new ThreadPoolExecutor(corePoolSize,
                            maximumPoolSize,
                            keepAliveTime,
                            unit,
                            workQueue,
                            threadFactory,
                            handler);
                }
            }
        }
    }

    /**
     * 执行任务
     */
    public void execute(Runnable r) {
        ensureExecutor();
        executor.execute(r);
    }


    /**
     * 提交任务并获取运行结果
     */
    public Future<?> submit(Runnable r) {
        ensureExecutor();
        return executor.submit(r);
    }

    /**
     * 从线程池中移除任务
     */
    public void remove(Runnable r) {
        // May create an executor just to remove a task from its empty queue.
        ensureExecutor();
        executor.remove(r);
    }

}
