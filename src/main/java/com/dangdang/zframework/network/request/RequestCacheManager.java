/*
 * Routes each request to one of two RequestQueues, both created and started during construction.
 * One is backed by a DiskBasedCache in the given directory. The other has no cache and serves
 * requests whose response class is Bitmap or a subclass. Cancel and stop calls are sent to both
 * queues.
 */
package com.dangdang.zframework.network.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dangdang.zframework.util.CacheConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * RequestCacheManager 请求缓存管理类
 * 
 */
public class RequestCacheManager {

	private RequestQueue bitmapQueue;

	private RequestQueue queue;

	public RequestCacheManager(Context context) {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		path += ("/Android/data/" + context.getPackageName() + "/requestCache");
		// The pool size from config times four is used as the thread-pool size of the bitmap
		// queue, not as a byte limit.
		int bitmapPoolSize = CacheConfig.getPoolSize() * 4;
		// The data queue gets four dispatcher threads; RequestQueue raises any pool size below two
		// up to two.
		initQueues(path, 4, bitmapPoolSize);
	}

	public RequestCacheManager(String path, int poolSize, int bitmapPoolSize) {
		initQueues(path, poolSize, bitmapPoolSize);

	}

	private void initQueues(String path, int poolSize, int bitmapPoolSize) {
		File rootCache = new File(path);
		if (!rootCache.exists() || !rootCache.isDirectory()) {
			rootCache.mkdirs();
		}
		// 初始化queue
		queue = new RequestQueue(new DiskBasedCache(rootCache), poolSize);
		queue.start();
		bitmapQueue = new RequestQueue(null, bitmapPoolSize);
		bitmapQueue.start();
	}

	private boolean isBitmap(Request2<?> request) {
		return Bitmap.class.isAssignableFrom(request.getResponseClass());
	}

	public void add(Request2<?> request, Object tag) {
		RequestQueue queueTemp = null;
		// 根据request的类型选择队列
		if (isBitmap(request)) {
			queueTemp = bitmapQueue;
		} else {
			queueTemp = queue;
		}
		// This is set before enqueueing so that the request removes itself from this queue's
		// current set when it finishes, is cancelled or is served from cache.
		request.setRequestQueue(queueTemp);
		queueTemp.add(request, tag);
	}

	public ArrayList<String> cancelByTag(Object tag) {
		ArrayList<String> urls = new ArrayList<String>();
		// 从datecacheQueue集中取消
		queue.cancelByTag(tag);
		// 从bitmapcacheQueue集中取消
		urls.addAll(bitmapQueue.cancelByTag(tag));
		// Only the URLs cancelled in the bitmap queue are returned; matches in the data queue are
		// cancelled but not listed.
		return urls;
	}

	public void cancelAll() {
		queue.cancelAll();
		bitmapQueue.cancelAll();
	}

	public void cancel(Request2<?> request) {
		queue.cancel(request);
		bitmapQueue.cancel(request);
	}

	public void stop() {
		queue.stop();
		bitmapQueue.stop();
	}
}
