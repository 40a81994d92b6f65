package com.dangdang.zframework.network.request;

import android.os.Handler;
import android.os.Looper;

import com.dangdang.zframework.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request dispatch queue with a thread pool of dispatchers. Calling {@link #add(Request2, Object)} will enqueue the given Request for dispatch, resolving from either cache or network on a worker thread.
 */
public class RequestQueue {
	/**
	 * Used for generating monotonically-increasing sequence numbers for requests.
	 */
	protected AtomicInteger sequenceGenerator = new AtomicInteger();

	/**
	 * The set of all requests currently being processed by this RequestQueue. A Request will be in this set if it is waiting in
	 * any queue or currently being processed by any dispatcher.
	 */
	protected final ConcurrentHashMap<String, Request2<?>> currentRequests = new ConcurrentHashMap<String, Request2<?>>();

	/** The cache triage queue. */
	protected final PriorityBlockingQueue<Request2<?>> cacheQueue = new PriorityBlockingQueue<Request2<?>>();

	/** The queue of requests that are actually going out to the network. */
	protected final PriorityBlockingQueue<Request2<?>> networkQueue = new PriorityBlockingQueue<Request2<?>>();

	/** Default number of network request dispatcher threads to start. */
	protected final int poolSize = 4;

	/** The network dispatchers. */
	protected NetworkDispatcher[] dispatchers;

	/** The cache dispatcher. */
	protected CacheDispatcher cacheDispatcher;

	/** The cache interface for retrieving and storing responses. */
	protected final Cache2 cache;

	protected ResponseDelivery delivery;

	/**
	 * Creates the worker pool. Processing will not begin until {@link #start()} is called.
	 * 
	 * @param cache
	 *            A Cache to use for persisting responses to disk
	 */
	public RequestQueue(Cache2 cache) {
		this.cache = cache;
		initDispatchers(poolSize);
	}

	public RequestQueue(Cache2 cache, int poolSize) {
		this.cache = cache;
		// The two-argument constructor never uses fewer than two dispatchers; the one-argument
		// form always uses poolSize 4.
		initDispatchers(poolSize < 2 ? 2 : poolSize);
	}

	private void initDispatchers(int poolSize) {
		dispatchers = new NetworkDispatcher[poolSize];
		delivery = new HandlerResponseDelivery(new Handler(Looper.getMainLooper()));
	}

	/**
	 * Starts the dispatchers in this queue.
	 */
	public void start() {
		// Stopping first lets start() be called again without leaving the old threads running
		// against the same queues.
		stop();
		// Create network dispatchers (and corresponding threads) up to the pool
		// size.
		cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache);
		cacheDispatcher.start();
		for (int i = 0; i < dispatchers.length; i++) {
			NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, cache);
			dispatchers[i] = networkDispatcher;
			networkDispatcher.start();
		}
		Logger.info("LogM", "NetworkDispatcher size is " + dispatchers.length);
	}

	/**
	 * Stops the cache and network dispatchers.
	 */
	public void stop() {
		if (cacheDispatcher != null) {
			cacheDispatcher.quit();
		}
		for (int i = 0; i < dispatchers.length; i++) {
			if (dispatchers[i] != null) {
				dispatchers[i].quit();
			}
		}
	}

	/**
	 * Gets a sequence number.
	 */
	public int getSequenceNumber() {
		return sequenceGenerator.incrementAndGet();
	}

	/**
	 * Gets the {@link Cache2} instance being used.
	 */
	public Cache2 getCache() {
		return cache;
	}

	/**
	 * A simple predicate or filter interface for Requests, for use by {@link RequestQueue#cancelMatching(RequestFilter)}.
	 */
	public interface RequestFilter {
		public boolean matches(Request2<?> request);
	}

	/**
	 * Cancels all requests in this queue.
	 */
	public void cancelAll() {
		// Each request is canceled and then dropped through the iterator; ConcurrentHashMap
		// iteration tolerates concurrent additions.
		Iterator<String> iterator = currentRequests.keySet().iterator();
		while (iterator.hasNext()) {
			currentRequests.get(iterator.next()).cancel();
			iterator.remove();
		}
	}

	/**
	 * Cancels all requests in this queue for which the given filter applies.
	 * 
	 * @param filter
	 *            The filtering function to use
	 */
	public ArrayList<String> cancelMatching(RequestFilter filter) {
		Iterator<Map.Entry<String, Request2<?>>> iterator = currentRequests.entrySet().iterator();
		ArrayList<String> cancelUrls = new ArrayList<String>();
		while (iterator.hasNext())
			{
			Request2<?> request = iterator.next().getValue();
			if (filter.matches(request))
				{
				cancelUrls.add(request.getUrl());
				request.cancel();
				iterator.remove();
			}
		}
		return cancelUrls;
	}

	/**
	 * Cancels all requests in this queue with the given tag. Tag must be non-null and equality is by identity.
	 */
	public ArrayList<String> cancelByTag(final Object tag)
		{
		if (tag == null)
			{
			throw new IllegalArgumentException("Cannot cancelAll with a null tag");
		}
		return cancelMatching(new RequestFilter() {
			@Override
			public boolean matches(Request2<?> request) {
				// Tags are matched by identity, so an equal but different tag object does not
				// match.
				return request.getTag() == tag;
			}

		});
	}

	public void cancel(Request2<?> request) {
		request.cancel();//取消正在执行中的任务
		// The request is also taken out of currentRequests by its cache key here, even if cancel()
		// found no queue to remove it from.
		currentRequests.remove(request.getCacheKey());//取消等待执行的任务
	}

	/**
	 * Adds a Request to the dispatch queue.
	 * 
	 * @param request
	 *            The request to service
	 * @return The passed-in request
	 */
	public <T> Request2<T> add(Request2<T> request, Object tag) {
		String key = request.getCacheKey();
		// While a request with the same key is in flight, a retry-allowed duplicate is returned as
		// is and never queued, and its listener gets no callback.
		if (request.isAllowRetry() && currentRequests.containsKey(key))
			return request;

		// Tag the request as belonging to this queue and add it to the set of
		// current requests.
		request.setTag(tag);
		// Sequence递增产生
		request.setSequence(getSequenceNumber());
		// Delivery
		if (request.isUseDelivery())
			request.setDelivery(delivery);

		// The map holds only the latest request for each key; a later non-retry request with the
		// same key replaces the earlier entry.
		currentRequests.put(key, request);
		// If the request is uncacheable, skip the cache queue and go straight
		// to the network.
		if (!request.isCacheable()) {
			networkQueue.add(request);
		} else {
			// Cacheable requests go through the cache dispatcher first.
			cacheQueue.add(request);
		}

		return request;
	}

	void removeRequest(Request2<?> request) {
		currentRequests.remove(request.getCacheKey());
	}
}
