/*
 * Reads one entry from /proc/meminfo and formats its kilobyte value as a readable size.
 * readMemValue stops at the first line that contains the key and takes the second
 * whitespace-separated field. It multiplies that field by 1024 to get bytes and formats the result
 * with Formatter. getTotalMem and getMemInfo ignore their result argument and return what
 * readMemValue gives.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.text.format.Formatter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemInfo {

	public static final String KEY_MEM_TOTAL = "MemTotal";
	public static final String KEY_ALL = "";
	private static final String MEMINFO_PATH = "/proc/meminfo";

	private static final String TAG = MemInfo.class.getName();

	public static String getTotalMem(Context context, String result) {
		result = readMemValue(context, KEY_MEM_TOTAL);
		return result;
	}
	public static String getMemInfo(Context context, String result) {
		result = readMemValue(context, KEY_ALL);
		return result;
	}

	public static String readMemValue(Context context, String key) {
		try {
			FileReader fr = new FileReader(MEMINFO_PATH);
			BufferedReader br = new BufferedReader(fr, 4096);
			String line = null;
			
			while ( (line = br.readLine()) !=null && !line.contains(key)) {
				
			}
			br.close();
			// Example: "MemTotal:  3891234 kB" splits into ["MemTotal:", "3891234", "kB"]; index 1
			// times 1024 gives the byte count passed to formatFileSize.
			line = line.split("\\s+")[1];
			return Formatter.formatFileSize(context, Long.valueOf(line) * 1024);
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}

		// Null is returned when the file cannot be opened or read.
		return null;
	}
}
