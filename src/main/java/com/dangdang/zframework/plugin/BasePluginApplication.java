/*
 * Creates the shared PluginManager from the application context as soon as the plugin application
 * starts.
 */
package com.dangdang.zframework.plugin;

import android.app.Application;

/**
 * 所有插件Application的基类。
 * 
 */
public class BasePluginApplication extends Application {
	protected boolean isBDService = false;

	@Override
	public void onCreate() {
		super.onCreate();
		PluginManager.getInstance(this.getApplicationContext());
	}
}
