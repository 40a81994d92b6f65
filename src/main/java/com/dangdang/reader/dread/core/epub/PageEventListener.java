/*
 * Callback contract letting page code post deferred tasks and read or switch night mode.
 */
package com.dangdang.reader.dread.core.epub;

public interface PageEventListener {

	public interface Task {
		void run();
	}

	void postTask(Task task);

	/** 获取夜间模式 / 默认模式 */
	boolean isNightMode();

	/** 设置夜间模式 / 默认模式 */
	void setNightMode(boolean isNightMode);

}
