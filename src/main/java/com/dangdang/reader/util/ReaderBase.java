/*
 * Holds two string key constants and a default page size of 4, and lets subclasses log under their
 * runtime simple name.
 */
package com.dangdang.reader.util;

import com.dangdang.zframework.log.Logger;

public class ReaderBase {
	
	public static final String HELP_KEY = "help";
	
	public static final String HAS_KEY_KEY = "has_key";


	
	protected void logSimpleName(String msg) {
		Logger.log(getClass().getSimpleName(), msg);
	}

	public static final int DEFAULT_PAGE_SIZE = 4;
}
