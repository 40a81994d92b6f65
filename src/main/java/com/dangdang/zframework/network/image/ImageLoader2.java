/*
 * Wraps the Universal Image Loader singleton behind one lazily created instance of its own. init
 * must run first: it configures the library's global loader with an unlimited disk cache under the
 * given path and builds the default options. displayWithListener and loadImage use those defaults,
 * and displayWithResId falls back to them; before init they are null. The display and load methods
 * only pick options and forward to the library loader.
 */
package com.dangdang.zframework.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

public class ImageLoader2 {
	private static ImageLoader2 instance;
	private DisplayImageOptions defaultOptions;

	private ImageLoader2() {
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static ImageLoader2 getInstance() {
		if (instance == null)
			instance = new ImageLoader2();
		return instance;
	}

	public void init(Context context, String savePath) {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		// Keeps one decoded size per image in memory and names disk files by the MD5 of the URI;
		// library logging is switched off below.
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// UnlimitedDiskCache sets no size or age limit on the files under savePath.
		builder.diskCache(new UnlimitedDiskCache(new File(savePath)));
		L.writeLogs(false);
		ImageLoader.getInstance().init(builder.build());
		// RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
		// alpha; EXIF orientation is applied when decoding.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void displayWithResId(String url, ImageView imageView, int resId) {
		DisplayImageOptions mOptions = null;
		// A positive resId builds fresh options that show that resource while loading, for an
		// empty URI and on failure; zero or negative uses the defaults with no placeholder.
		if (resId > 0) {
			mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		} else {
			mOptions = defaultOptions;
		}
		ImageLoader.getInstance().displayImage(url, imageView, mOptions);
	}

	public void displayWithListener(String url, ImageView imageView, SimpleImageLoadingListener listener) {
		// Uses the default options, so it depends on init having run.
		ImageLoader.getInstance().displayImage(url, imageView, defaultOptions, listener);
	}

	/**
	 * Displays the image at the given URI in the view with the given options
	 */
	public void displayWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	public void displayWithOptionsAndListener(String url, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, listener);
	}

	/**
	 * Loads the image at the given URI with the default options
	 * 
	 * @param uri
	 *            Image URI
	 * @param listener
	 *            listener for image loading events
	 */
	public void loadImage(String uri, ImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(uri, defaultOptions, listener);
	}
}
