package com.dangdang.zframework.network.request;

import android.os.Process;

import com.dangdang.zframework.log.Logger;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing network dispatch from a queue of requests.
 * 
 */
public class NetworkDispatcher extends Thread {
	/** The queue of requests to service. */
	private final BlockingQueue<Request2<?>> queue;
	/** The cache to write to. */
	private final Cache2 cache;
	/** 请求是否退出 */
	private volatile boolean quitting = false;

	/**
	 * Creates a new network dispatcher thread.
	 * 
	 * @param queue
	 *            Queue of incoming requests for triage
	 * @param cache
	 *            Cache interface to use for writing responses to cache
	 */
	public NetworkDispatcher(BlockingQueue<Request2<?>> queue, Cache2 cache) {
		this.queue = queue;
		this.cache = cache;
	}

	/**
	 * Forces this dispatcher to quit immediately. If any requests are still in
	 * the queue, they are not guaranteed to be processed.
	 */
	public void quit() {
		quitting = true;
		// Setting the flag before interrupting lets run() tell a shutdown interrupt from a stray
		// one; an interrupt without the flag only makes the loop take the next request.
		interrupt();
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Request2<?> request;
		while (true) {
			try {
				request = queue.take();// 如果队列为empty，这个call()会在item可用前一直block等待
			} catch (InterruptedException e) {
				// We may have been interrupted because it was time to quit.
				if (quitting) {
					return;
				}
				continue;
			}
			try {
				// A request canceled while it waited in the queue is dropped here without opening
				// a connection or notifying its listener.
				if (!request.isCanceled()) {
					Cache2.CacheEntry entry = request.execute();
					// Only a non-null entry from execute() is stored, and a dispatcher built with
					// a null cache never writes one.
					if (request.isCacheable() && entry != null && cache != null) {
						cache.put(request.getCacheKey(), entry);
					}
				}
			} catch (Exception e) {
				// Any exception from one request is logged and swallowed so this worker thread
				// keeps serving the queue.
				Logger.error("Unhandled exception " + e.toString());
			}
		}
	}
}
