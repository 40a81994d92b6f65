/*
 * File helpers for a recording folder at the root of external storage, plus a timestamp formatter.
 * Making subfolders and deleting anything first check that the storage state is "mounted". Removal
 * walks the tree depth-first, so each folder is emptied before it is deleted.
 */
package com.ralrato.student.base.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StorageUtils {

	/** 录音文件存储根目录 */
	public static final String RECORD_DIR = Environment.getExternalStorageDirectory() + "/record";

	public static void ensureRecordDir() {
		if (isStorageMounted()) {
			File file = new File(RECORD_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			File file = new File(RECORD_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean deleteFile(String filename) {
		File file = new File(filename);
		// Only regular files are deleted; a directory or a missing path returns false.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	public static boolean deleteRecordFile(String recordFileName) {
		if (isStorageMounted()) {
			// The name is joined under RECORD_DIR with "/", so it may point at a file or a folder.
			File file = new File(RECORD_DIR + "/" + recordFileName);
			if (file.exists()) {
				try {
					// Any exception during removal is swallowed and the method still reaches its
					// final return.
					deleteRecursively(file);
				} catch (Exception e) {

				}
			}
		}
		return false;
	}

	public static boolean clearRecordDir() {
		if (isStorageMounted()) {
			File file = new File(RECORD_DIR);
			if (file.exists()) {
				try {
					deleteRecursively(file);
				} catch (Exception e) {

				}
			}
		}
		return false;
	}

	/**
	 * Children go first because File.delete() fails on a directory that still has entries.
	 */
	private static void deleteRecursively(File f) {
		File[] files = f.listFiles();
		for (int i = 0; i < files.length; ++i) {
			if (files[i].isDirectory())
				deleteRecursively(files[i]);
			else
				files[i].delete();
		}
		f.delete();
	}

	/**
	 * 新建录音文件夹
	 * 
	 * @param recordFileName
	 *            录音文件名
	 */
	public static void createRecordSubDir(String recordFileName) {
		if (isStorageMounted()) {
			File file = new File(RECORD_DIR + "/" + recordFileName);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	public static boolean isStorageMounted() {
		// The same test as isExternalStorageMounted, written with the literal value of
		// Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

	/**
	 * 时间戳转日期格式
	 *
	 * @param millis
	 *            毫秒时间戳
	 * @param format
	 *            例如:yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTimeMillis(long millis, String format) {
		// A zero or negative time returns "", and so does any exception from the pattern.
		if (millis > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(millis);
			try {
				return sdf.format(calendar.getTime());
			} catch (Exception e) {
			}
		}
		return "";
	}

}
