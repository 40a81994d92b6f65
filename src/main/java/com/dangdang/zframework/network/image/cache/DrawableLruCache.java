/*
 * Keeps drawables in a support-library LruCache whose size is counted in kilobytes of bitmap
 * memory, evicting the least recently used entries once the total passes the limit. The
 * DrawableCache methods forward straight to put, get, remove and evictAll.
 */
package com.dangdang.zframework.network.image.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import com.dangdang.zframework.log.Logger;

@Deprecated
public class DrawableLruCache extends LruCache<String, Drawable> implements DrawableCache {
	public DrawableLruCache() {
		this(defaultCacheSize());
	}

	public DrawableLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Drawable drawable) {
		return drawableSize(key, drawable);
	}

	protected int drawableSize(String key, Drawable drawable) {
		Bitmap b = ((BitmapDrawable) drawable).getBitmap();
		// 总的字节
		int size = b.getRowBytes() * b.getHeight();
		return size / 1024;
	}

	private static int defaultCacheSize() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// One eighth of the maximum heap in KB, e.g. a 64 MB heap (65536 KB) gives an 8192 KB
		// limit.
		final int cacheSize = maxMemory / 8;

		return cacheSize;
	}

	@Override
	public boolean putDrawable(String key, Drawable drawable) {
		// Exceptions from put, such as a null key or value or a ClassCastException in sizeOf, are
		// logged and reported as false.
		try {
			put(key, drawable);
			return true;
		} catch (Exception e) {
			Logger.d(e.toString());
		}
		return false;
	}

	@Override
	public Drawable getDrawable(String key) {
		return get(key);
	}

	@Override
	public Drawable removeDrawable(String key) {
		return remove(key);
	}

	@Override
	public void clearAll() {
		evictAll();
	}
}
