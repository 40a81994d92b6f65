/*
 * Defines an in-memory drawable cache keyed by string; removal returns the removed drawable, as
 * DrawableLruCache and SoftDrawableCache do.
 */
package com.dangdang.zframework.network.image.cache;

import android.graphics.drawable.Drawable;

@Deprecated
public interface DrawableCache {
	public boolean putDrawable(String key, Drawable drawable);

	public Drawable getDrawable(String key);

	public Drawable removeDrawable(String key);

	public void clearAll();
}
