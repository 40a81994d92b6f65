/*
 * Reports whether a click came within 400 ms of the previous one, timed by ServerTime. Every call
 * resets the reference time.
 */
package com.ralrato.reader.base.util;

public class ClickThrottle {

	private static final int THROTTLE_MS = 400;
	private static long lastClickTime;

	public static boolean isFastClick() {
		long time = ServerTime.getInstance().currentTime();
		boolean click = (time - lastClickTime) < THROTTLE_MS;
		lastClickTime = time;
		return click;
	}
}
