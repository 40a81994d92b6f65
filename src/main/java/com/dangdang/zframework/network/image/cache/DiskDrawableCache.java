/*
 * Stores drawables as PNG files under an app-specific folder on external storage, one file per key
 * named by hashing the key. putDrawable creates the folder, compresses the drawable's bitmap into
 * memory and writes it only if enough free space is reported. getDrawable decodes the file back,
 * and contains, remove and clearAll act on the same paths. Every path comes from getCacheDir and
 * getCachePath, so changing either moves all entries.
 */
package com.dangdang.zframework.network.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.dangdang.zframework.util.CacheConfig;
import com.dangdang.zframework.util.FileUtils;
import com.dangdang.zframework.util.HashUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘缓存
 * 
 */
@Deprecated
public class DiskDrawableCache implements DrawableDiskCache {
	private Context context;

	public DiskDrawableCache(Context context) {
		this.context = context;
	}

	@Override
	public boolean putDrawable(String key, Drawable drawable) {
		File cacheDir = new File(getCacheDir());
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		File file = new File(getCachePath(key));
		// The cast throws ClassCastException for drawables that are not BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return saveBitmap(bitmap, file);
	}

	@Override
	public Drawable getDrawable(String key) {
		File file = new File(getCachePath(key));
		Drawable d = null;
		// A missing file or a decode error yields null.
		if (file.exists()) {
			try {
				d = Drawable.createFromPath(file.getAbsolutePath());
			} catch (Throwable e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return d;
	}

	@Override
	public boolean containsDrawable(String key) {
		File file = new File(getCachePath(key));
		return file.exists();
	}

	@Override
	public boolean removeDrawable(String key) {
		File file = new File(getCachePath(key));
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	@Override
	public void clearAll() {
		File cacheDir = new File(getCacheDir());
		// Hands the whole folder to FileUtils.deleteFile; putDrawable recreates the folder when it
		// is missing.
		FileUtils.deleteFile(cacheDir);
	}

	@Override
	public String getCacheDir() {
		StringBuilder cacheDir = new StringBuilder();
		cacheDir.append(Environment.getExternalStorageDirectory().getAbsolutePath());
		// Ends with a slash so getCachePath can append the hashed key directly as the file name.
		cacheDir.append("/Android/data/").append(context.getPackageName()).append("/ImageCache/");
		return cacheDir.toString();
	}

	@Override
	public String getCachePath(String key) {
		return getCacheDir() + HashUtils.hash(key);
	}

	private boolean saveBitmap(Bitmap bitmap, File f) {
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		return compressBitmap(bitmap, f, Bitmap.CompressFormat.PNG, 100);
	}

	private boolean compressBitmap(Bitmap bitmap, File f, Bitmap.CompressFormat format, int quality) {
		FileOutputStream fileOutputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			// A recycled bitmap skips straight to returning false; a null bitmap writes nothing
			// yet still returns true.
			if (bitmap == null || !bitmap.isRecycled()) {
				byteArrayOutputStream = new ByteArrayOutputStream();
				if (bitmap != null) {
					bitmap.compress(format, quality, byteArrayOutputStream);
					byte[] buf = byteArrayOutputStream.toByteArray();
					// only written when enough storage space is left
					if (CacheConfig.getAvailableSpace() > buf.length) {
						fileOutputStream = new FileOutputStream(f);
						fileOutputStream.write(buf, 0, buf.length);
					}
				}
				return true;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
			if (byteArrayOutputStream != null)
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
		}
		return false;
	}
}
