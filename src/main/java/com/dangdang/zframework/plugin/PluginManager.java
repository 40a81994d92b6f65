/*
 * Process-wide holder, reached through getInstance, for the shared RequestCacheManager, a lazily
 * built DataManager and an optionally loaded Typeface. release, called by destroy, stops and drops
 * the managers and clears the singleton, so the next getInstance builds a fresh instance with a
 * new request manager.
 */
package com.dangdang.zframework.plugin;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.dangdang.zframework.network.request.DataManager;
import com.dangdang.zframework.network.request.RequestCacheManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class PluginManager {

	private static PluginManager instance;

	protected Context context;

	private RequestCacheManager requestManager;

	private DataManager dataManager;

	private Typeface typeface;

	public synchronized static PluginManager getInstance(Context context) {
		// The context is used only when the instance is first created; later calls ignore the
		// context passed in.
		if (instance == null) {
			instance = new PluginManager(context);
		}
		return instance;
	}

	public PluginManager(Context context) {
		// Keeps the application context, so passing an activity does not tie the manager to that
		// activity.
		this.context = context.getApplicationContext();
		initRequestManager();
	}

	public void initRequestManager() {
		if (requestManager == null) {
			requestManager = new RequestCacheManager(context);
		}
	}

	public RequestCacheManager getRequestManager() {
		return requestManager;
	}

	public DataManager getDataManager() {
		// Built on first request; release drops it, so a later instance builds its own.
		if (dataManager == null) {
			dataManager = new DataManager(context);
		}
		return dataManager;
	}

	/**
	 * 停止服务
	 * 
	 * @param cls
	 *            要停止的服务类
	 */
	public void stopService(Class<? extends Object> cls) {
		if (cls != null) {

			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the first 100 running services returned are checked. The service is stopped
			// once, on the first class-name match, and a service that is not running is left
			// alone.
			List<ActivityManager.RunningServiceInfo> serviceList = mActivityManager.getRunningServices(100);
			for (int i = 0; i < serviceList.size(); i++) {
				ComponentName serviceCMP = serviceList.get(i).service;
				String serviceName = serviceCMP.getClassName();
				if (cls.getName().equals(serviceName)) {
					context.stopService(new Intent(context, cls));
					break;
				}
			}
		}
	}

	private void release() {
		requestManager.stop();
		requestManager=null;
		if (dataManager != null) {
			dataManager.release();
			dataManager = null;
		}
		instance = null;
	}

	public void destroy(boolean isExit) {
		release();
		if (isExit) {
			// With isExit true, the process ends right after the managers are released.
			System.exit(0);
		}
	}

	public void loadTypeface(String ttfPath) {
		try {
			typeface = Typeface.createFromFile(ttfPath);
		} catch (Exception e) {
			// A file that cannot be loaded leaves the previous typeface, or null, in place.
			ThrowableExtension.printStackTrace(e);
		}
	}

	public Typeface getTypeface() {
		return typeface;
	}
}
