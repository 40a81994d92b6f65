/*
 * Process-wide clock that follows server time once a server timestamp has been supplied.
 * setServerTime stores the difference between server time and the monotonic elapsedRealtime.
 * currentTime adds that difference back, so later changes to the device clock do not shift it.
 * Before any sync, currentTime falls back to the device wall clock.
 */
package com.ralrato.reader.base.util;

import android.os.SystemClock;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerTime {

	private static final ServerTime INSTANCE = new ServerTime();
	private boolean synced = false;
	private long timeOffset;
	private long lastServerTime;

	public synchronized void setServerTime(long time) {
		// Zero is ignored, and only timestamps newer than the last accepted one update the offset.
		// For example, server time 1,000,000 at elapsed 400 gives an offset of 999,600, so at
		// elapsed 1,400 currentTime returns 1,001,000.
		if (time != 0) {
			try {
				if (time > lastServerTime) {
					timeOffset = time - SystemClock.elapsedRealtime();
					if (!synced) {
						synced = true;
					}
					lastServerTime = time;
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
			Logger2.info("serverTime  : " + formatTime(currentTime(), "yyyy-MM-dd HH:mm:ss"));
		}
	}

	public long currentTime() {
		if (!synced) {
			return System.currentTimeMillis();
		}
		return timeOffset + SystemClock.elapsedRealtime();
	}

	/**
	 * Uses the default locale and time zone. Returns null when the pattern is rejected.
	 */
	public static String formatTime(long time, String format) {
		String s = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			s = sdf.format(new Date(time));
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return s;
	}

	public static ServerTime getInstance() {
		return INSTANCE;
	}

	private ServerTime() {
	}
}
