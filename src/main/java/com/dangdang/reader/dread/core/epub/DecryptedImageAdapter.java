/*
 * Shows encrypted image files in an adapter-backed view. For each position it asks the shared
 * DrmWarp instance to decrypt the file at that path, decodes the returned bytes into a Bitmap and
 * puts it on a GalleryImageView. When caching is turned on at construction, the decrypted bytes of
 * each decoded position are kept in an array indexed like the path list, and getCachedBytes reads
 * them back. The book type passed to decryption comes from the current EpubReaderController book.
 * clearCache drops both the cache and the path list, after which the adapter reports no items.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dangdang.reader.dread.jni.DrmWarp;
import com.dangdang.zframework.log.Logger;

import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DecryptedImageAdapter extends BaseAdapter {

	private Context context;
	private List<String> paths;

	private List<String> extraPaths;
	/** 是否需要缓存 */
	private boolean cacheEnabled;
	/** 缓存数据 */
	private byte[][] cachedData;

	public DecryptedImageAdapter(Context context, List<String> paths, boolean cacheEnabled) {
		this.context = context;
		this.paths = paths;
		this.cacheEnabled = cacheEnabled;
		if (cacheEnabled && paths != null && paths.size() > 0) {
			// One slot per path, so the cache length is fixed by the list size at construction.
			// The array stays null when caching is off or the list is null or empty, and both
			// cache reads and writes check for that.
			cachedData = new byte[paths.size()][];
		}
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths == null ? null : paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public byte[] getCachedBytes(int position) {
		// Returns null when caching is off and when the position has not been decoded yet;
		// position must lie within the list size given at construction.
		return cachedData == null ? null : cachedData[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryImageView puzzleImage = null;
		if (convertView == null) {
			puzzleImage = new GalleryImageView(context);
		} else {
			puzzleImage = (GalleryImageView) convertView;
		}
		puzzleImage.setTag(position);
		// Decryption runs synchronously on every call, recycled views included, so scrolling back
		// to an item decrypts its file again rather than reading cachedData.
		loadImage(puzzleImage, paths.get(position), position);
		return puzzleImage;
	}

	private void loadImage(ImageView iv, String path, int position) {
		Bitmap bmp = decryptBitmap(path, position);
		if (bmp == null) {
			// The view's image is left untouched here, so it keeps whatever bitmap it held before.
			logError(" loadImage bmp == null ");
			return;
		}

		iv.setImageBitmap(bmp);
	}

	/**
	 * 解密单个图片
	 * 
	 * @param imgPath
	 *            图片路径
	 * @param position
	 * @return
	 */
	private Bitmap decryptBitmap(String imgPath, int position) {
		if (imgPath == null || imgPath.equals("")) {
			return null;
		}
		Bitmap bmp = null;
		DrmWarp drmWarp = DrmWarp.getInstance();
		// deCryptPic does not return the result; it is read afterwards from the same shared
		// instance, so these two calls must stay in this order.
		drmWarp.deCryptPic(imgPath, getEBookType2());
		byte[] deCryptAfterData = drmWarp.getDeCryptAfterData();
		if (deCryptAfterData == null || deCryptAfterData.length <= 0) {
			return null;
		}
		try {
			bmp = BitmapFactory.decodeByteArray(deCryptAfterData, 0, deCryptAfterData.length);
			// The cache write happens once decodeByteArray returns, even if it returned null; an
			// OutOfMemoryError or any other exception skips the write and yields null.
			if (cacheEnabled && cachedData != null) {
				cachedData[position] = deCryptAfterData;
			}
		} catch (OutOfMemoryError e) {
			ThrowableExtension.printStackTrace(e);
			bmp = null;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			bmp = null;
		}
		return bmp;
	}

	private int getEBookType2(){
		// Kept as the result when the controller, its book or the type lookup throws.
		int type = 2;
		try {
			type = EpubReaderController.getInstance().getBook().getEBookType();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return type;
	}

	/** 清空缓存 */
	public void clearCache() {
		cachedData = null;
		// Setting paths to null makes getCount return 0 and getItem return null from then on.
		if (paths != null && paths.size() > 0) {
			paths = null;
		}
	}

	protected void logInfo(String msg){
		Logger.info(getClass().getSimpleName(), msg);
	}
	protected void logError(String msg){
		Logger.error(getClass().getSimpleName(), msg);
	}
}
