/*
 * Holds drawables through soft references so the garbage collector may reclaim them under memory
 * pressure. Each reference is registered with a shared queue, and a background thread started by
 * the constructor polls that queue every five seconds and drops map entries whose drawable was
 * collected. getDrawable can return null for a key whose entry is not yet cleaned. clearAll
 * empties the map and stops the thread.
 */
package com.dangdang.zframework.network.image.cache;

import android.graphics.drawable.Drawable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Map;

@Deprecated
public class SoftDrawableCache implements DrawableCache {
	private boolean running = true;

	/**
	 * Hashtable synchronizes each call, since both callers and the cleaner thread touch the map.
	 */
	private Map<String, SoftDrawableRef> referenceMap = new Hashtable<String, SoftDrawableRef>();
	private ReferenceQueue<Drawable> referenceQueue = new ReferenceQueue<Drawable>();

	class CleanReferenceThread extends Thread {
		public CleanReferenceThread() {
			setName("dd[HD]-CleanReference");
		}

		@Override
		public void run() {
			while (running) {
				removeCollected();
				try {
					sleep(5 * 1000);
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}

		private void removeCollected() {
			// Drains every queued reference, pausing 100 ms between entries.
			SoftDrawableRef r = (SoftDrawableRef) referenceQueue.poll();
			while (r != null) {
				try {
					referenceMap.remove(r.getKey());
					r = (SoftDrawableRef) referenceQueue.poll();
					sleep(100);
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
	}

	static class SoftDrawableRef extends SoftReference<Drawable> {
		private String key;

		public SoftDrawableRef(Drawable r, String key) {
			super(r);
			this.key = key;
		}

		public SoftDrawableRef(Drawable r, String key, ReferenceQueue<? super Drawable> q) {
			super(r, q);
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	public SoftDrawableCache() {
		new CleanReferenceThread().start();
	}

	@Override
	public boolean putDrawable(String key, Drawable drawable) {
		// Returns false even on success; replacing a key leaves the old reference to be queued and
		// cleaned later.
		referenceMap.put(key, new SoftDrawableRef(drawable, key, referenceQueue));
		return false;
	}

	@Override
	public Drawable getDrawable(String key) {
		SoftDrawableRef r = referenceMap.get(key);
		return r != null ? r.get() : null;
	}

	@Override
	public Drawable removeDrawable(String key) {
		SoftDrawableRef r = referenceMap.remove(key);
		return r != null ? r.get() : null;
	}

	@Override
	public void clearAll() {
		// Stops the cleaner after its current sleep; puts are still accepted afterwards, but
		// collected entries are no longer purged.
		running = false;
		referenceMap.clear();
	}
}
