/*
 * Defines a file-backed drawable cache keyed by string; unlike DrawableCache it can test for a
 * key, exposes the folder and per-key file path, and reports removal as a boolean.
 */
package com.dangdang.zframework.network.image.cache;

import android.graphics.drawable.Drawable;

/**
 * Simple disk cache for drawable
 * 
 */
@Deprecated
public interface DrawableDiskCache {
	public boolean containsDrawable(String key);

	public boolean putDrawable(String url, Drawable drawable);

	public Drawable getDrawable(String key);

	public boolean removeDrawable(String key);

	public void clearAll();

	public String getCacheDir();

	public String getCachePath(String key);
}
