/*
 * Returns absolute paths for the shared external storage root and for the app's own external files
 * folder. Both return null when external storage is not mounted.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

	public static String getExternalStoragePath() {
		// Any state other than MEDIA_MOUNTED, including a read-only mount, is treated as no
		// storage.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist)
			return null;
		File sdCardDir = Environment.getExternalStorageDirectory();// 获取根目录
		return sdCardDir.getAbsolutePath();
	}

	public static String getExternalFilesPath(Context context) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist)
			return null;
		File path = context.getExternalFilesDir(null);
		return path.getAbsolutePath();
	}

}
