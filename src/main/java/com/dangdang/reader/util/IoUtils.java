/*
 * Small stream and string helpers that print failures as stack traces and return a fallback value
 * instead of throwing.
 */
package com.dangdang.reader.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IoUtils {

	/** 读出所有内容（流会关闭） */
	public static byte[] readBytes(InputStream in) {
		return readBytes(in, 2048);
	}

	/**
	 * Copies the stream into memory in bufferSize chunks until read returns -1 and closes the
	 * input whether or not reading succeeds. Returns null for a null stream or when reading fails.
	 */
	public static byte[] readBytes(InputStream in, int bufferSize) {
		byte[] result = null;
		if (in != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[bufferSize];
			int len = 0;
			try {
				while ((len = in.read(buffer)) > -1) {
					baos.write(buffer, 0, len);
				}
				result = baos.toByteArray();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeQuietly(in);
				closeQuietly(baos);
			}
		}
		return result;
	}

	/**
	 * Null is ignored, and an IOException from close is only printed.
	 */
	public static void closeQuietly(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Surrounding whitespace is trimmed, so " 42 " gives 42; null or non-numeric text gives 0.
	 */
	public static int parseInt(String content) {
		int result = 0;
		if (content != null) {
			String trimmed = content.trim();
			try {
				result = Integer.valueOf(trimmed);
			} catch (NumberFormatException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return result;
	}

	/**
	 * Pieces are trimmed and empty ones dropped, so "a, ,b,," with ',' gives ["a", "b"]. Null
	 * input gives an empty array rather than null.
	 */
	public static String[] split(String str, char delimiter) {
		String[] result = null;
		if (str == null) {
			result = new String[0];
		} else {
			List<String> parts = new ArrayList<String>();
			int len = str.length();
			StringBuffer strValue = new StringBuffer();
			for (int i = 0; i < len; i++) {
				char value = str.charAt(i);
				if (delimiter == value) {
					String resultValue = strValue.toString().trim();
					if (resultValue.length() > 0) {
						parts.add(resultValue);
					}
					strValue.delete(0, strValue.length());
				} else {
					strValue.append(value);
				}
			}
			String resultValue = strValue.toString().trim();
			if (resultValue.length() > 0) {
				parts.add(resultValue);
			}
			result = new String[parts.size()];
			parts.toArray(result);
		}
		return result;
	}
}
