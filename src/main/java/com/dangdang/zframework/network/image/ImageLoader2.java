package com.dangdang.zframework.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.g.a.b.e_2;
import com.g.a.c.d_2;

import java.io.File;

public class ImageLoader2 {
	private static ImageLoader2 instance;
	private com.g.a.b.c_2 defaultOptions;

	private ImageLoader2() {
	}

	public static ImageLoader2 getInstance() {
		// Not synchronized; two threads calling this first at once may each create an instance.
		if (instance == null)
			instance = new ImageLoader2();
		return instance;
	}

	/**
	 * Must run before any display or load call, because defaultOptions stays null until then.
	 */
	public void init(Context context, String savePath) {
		e_2.a_2 builder = new e_2.a_2(context);
		builder.b(Thread.NORM_PRIORITY - 2);
		builder.a();
		builder.b(new com.g.a.a.a.b.c_2());
		// The disk cache lives under savePath; the directory is wrapped as given.
		builder.b(new com.g.a.a.a.a.c_2(new File(savePath)));
		d_2.b(false);
		com.g.a.b.d_2.a().a(builder.c());
		// RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888.
		defaultOptions = new com.g.a.b.c_2.a_2().b(true).d(true).e(true).a(Bitmap.Config.RGB_565).d();
	}

	public void displayWithResId(String url, ImageView imageView, int resId) {
		com.g.a.b.c_2 mOptions = null;
		// A resId of zero or less falls back to the shared defaults with no placeholder images.
		if (resId > 0) {
			// The same resource is passed to three setters, so it serves for more than one loading
			// state.
			mOptions = new com.g.a.b.c_2.a_2().b(true).d(true).e(true).c(resId).d(resId).b(resId)
					.a(Bitmap.Config.RGB_565).d();
		} else {
			mOptions = defaultOptions;
		}
		com.g.a.b.d_2.a().a(url, imageView, mOptions);
	}

	public void displayWithListener(String url, ImageView imageView, com.g.a.b.f.d_2 listener) {
		com.g.a.b.d_2.a().a(url, imageView, defaultOptions, listener);
	}

	/**
	 * Displays the image at the given URI in the view with the given options
	 */
	public void displayWithOptions(String url, ImageView imageView, com.g.a.b.c_2 options) {
		com.g.a.b.d_2.a().a(url, imageView, options);
	}

	public void displayWithOptionsAndListener(String url, ImageView imageView, com.g.a.b.c_2 options,
			com.g.a.b.f.a_2 listener) {
		com.g.a.b.d_2.a().a(url, imageView, options, listener);
	}

	/**
	 * Loads the image at the given URI with the default options
	 * 
	 * @param uri
	 *            Image URI
	 * @param listener
	 *            listener for image loading events
	 */
	public void loadImage(String uri, com.g.a.b.f.a_2 listener) {
		com.g.a.b.d_2.a().a(uri, defaultOptions, listener);
	}
}
