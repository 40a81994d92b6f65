/*
 * Runs as a background thread that takes requests off the cache queue one at a time. A cancelled
 * request is dropped. A fresh cache entry answers the request at once; a missing or expired entry
 * sends it on to the network queue. quit() sets a flag and interrupts, which is the only way out
 * of the loop.
 */
package com.dangdang.zframework.network.request;

import android.os.Process;

import com.dangdang.zframework.log.Logger;

import java.util.concurrent.BlockingQueue;

/**
 * Answers cacheable requests from the cache while the entry is fresh; every other request goes
 * on to the network queue.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request2<?>> cacheQueue;
    private final BlockingQueue<Request2<?>> networkQueue;
    private final Cache2 cache;
    /**
     * Volatile so the flag set by quit on another thread is seen by the loop.
     */
    private volatile boolean quitting = false;

    public CacheDispatcher(BlockingQueue<Request2<?>> cacheQueue, BlockingQueue<Request2<?>> networkQueue, Cache2 cache) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
    }

    public void quit() {
        quitting = true;
        // The interrupt wakes a thread blocked in take(); the flag set just before tells the loop
        // to return.
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps cache lookups from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request2<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quitting) {
                    return;
                }
                // An interrupt without quit is ignored, and the thread waits for the next request.
                continue;
            }
            try {
                if (request.isCanceled()) {
                    continue;
                }
                // Without a cache, every request goes to the network.
                Cache2.CacheEntry entry = cache == null ? null : cache.get(request.getCacheKey());
                if (entry == null || entry.isExpired()) {
                    // put waits if the network queue is full.
                    networkQueue.put(request);
                } else {
                    request.handleCacheHit(entry);
                }
            } catch (Exception e) {
                // A failure with one request is logged, and the loop goes on with the next one.
                Logger.error("Unhandled exception " + e.toString());
            }
        }
    }
}
