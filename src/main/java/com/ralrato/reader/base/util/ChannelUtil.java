/*
 * Chooses the distribution channel name. Debuggable builds and non-production servers get "test".
 * Otherwise the name comes from WalleChannelReader, with "official" used when that result is
 * empty. The debuggable flag is computed once and cached in a static field.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;
import com.ralrato.reader.base.Constants;

public class ChannelUtil {

	private static Boolean debuggable = null;

	public static String getChannel(Context context) {
		String channelName = "test";
		if (isDebuggable(context) || !Constants.isProductionServer()) {
			channelName = "test";
		} else {
			channelName = WalleChannelReader.getChannel(context.getApplicationContext());
			if (TextUtils.isEmpty(channelName)) {
				channelName = "official";
			}
		}
		Log.i("test", "channel=" + channelName);
		return channelName;
	}

	public static boolean isDebuggable(Context context) {
		if (debuggable == null) {
			initDebuggable(context);
		}
		return debuggable;
	}

	private static void initDebuggable(Context context) {
		if (debuggable == null) {
			// Counts as not debuggable when getApplicationInfo returns null.
			debuggable = context.getApplicationInfo() != null && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
	}
}
