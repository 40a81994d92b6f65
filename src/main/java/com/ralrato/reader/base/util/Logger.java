/*
 * Static logging helpers that send messages to android.util.Log at debug, info, warn or error
 * level. The flagged variants log only when their DebugFlag is in enabledFlags, and use the flag
 * name as the tag. The private log method can rewrite the message from stack-frame details of the
 * caller, and the trace variants add the caller's own caller. markTime and logElapsed share
 * lastTime to report the milliseconds between calls.
 */
package com.ralrato.reader.base.util;

import android.util.Log;

/**
 * Frequently used logging methods.
 */
public class Logger {

	static final String TAG = "log";
	
	/**
	 * Master switch: when false, log returns without writing anything. stackTraceEnabled copies
	 * this value once, when the class is initialised.
	 */
	static boolean enabled = true;
	static boolean stackTraceEnabled = enabled;
	/**
	 * Only these flags produce output. For example, DebugParseEpub is absent, so
	 * infoFlagged(DebugParseEpub, ...) logs nothing.
	 */
	static DebugFlag[] enabledFlags = {
		DebugFlag.DebugMainPaint,
		DebugFlag.DebugOpenBook,
		DebugFlag.DebugFullscreen,
		DebugFlag.DebugPath,
		DebugFlag.DebugLibraryService, 
		DebugFlag.DebugLocalServer
	};
	
	private static boolean isFlagEnabled(DebugFlag flag) {
		boolean enabled = false;
		for (DebugFlag f : enabledFlags) {
			if (flag == f) {
				enabled = true;
				break;
			}
		}
		return enabled;
	}

	public static void warn(String msg) {
		log("", msg, Log.WARN, false);
	}

	public static void warnTagged(String tag, String msg) {
		log(tag, msg, Log.WARN, false);
	}

	public static void infoTagged(String tag, String msg) {
		log(tag, msg, Log.INFO, false);
	}

	public static void infoFlagged(DebugFlag flag, String msg) {
		if (isFlagEnabled(flag)) {
			log(flag.name(), msg, Log.INFO, false);
		}
	}

	public static void info(String msg) {
		log("", msg, Log.INFO, false);
	}

	public static void infoWithTrace(String msg) {
		log("", msg, Log.INFO, true);
	}

	public static void infoWithTraceFlagged(DebugFlag flag, String msg) {
		if (isFlagEnabled(flag)) {
			log(flag.name(), msg, Log.INFO, true);
		}
	}

	public static void debugTagged(String tag, String msg) {
		log(tag, msg, Log.DEBUG, false);
	}

	public static void debug(String msg) {
		log("", msg, Log.DEBUG, false);
	}

	public static void errorTagged(String tag, String msg) {
		log(tag, msg, Log.ERROR, false);
	}

	public static void error(String msg) {
		log("", msg, Log.ERROR, false);
	}
	
	private static void log(String tag, String msg, int level, boolean includeCallerInfo) {
		if (enabled) {
			if (stackTraceEnabled) {
				// Frame 0 is log, 1 is the public helper, 2 is the code that called the helper and
				// 3 is that code's caller. These indices hold because every public helper calls
				// log directly.
				Throwable throwable = new Throwable();
				StackTraceElement[] stackElements = throwable.getStackTrace();
				if (2 < stackElements.length) {
					final StackTraceElement e = stackElements[2];
					if (!includeCallerInfo) {
						if (e != null && e.getFileName() != null) {
							msg = String.format("", 
									e.getFileName().substring(0, e.getFileName().lastIndexOf("")),
									e.getMethodName(),
									e.getFileName(),
									e.getLineNumber(),
									msg);
						}
					} else {
						// The trace form needs a fourth frame. If that frame is missing or has no
						// file name, msg is left unchanged.
						if (3 < stackElements.length) {
							final StackTraceElement callerElement = stackElements[3];
							if (callerElement != null && callerElement.getFileName() != null) {
								String callerClass = callerElement.getFileName().substring(0, callerElement.getFileName().lastIndexOf(""));
								String itsClass = e.getFileName().substring(0, e.getFileName().lastIndexOf(""));
								String callerName =  String.format("", 
										callerClass,
										callerElement.getMethodName(),
										callerElement.getFileName(),
										callerElement.getLineNumber());
								msg = callerName + "\n" 
										+ "    "
										+ String.format("", 
												itsClass,
												e.getMethodName(),
												e.getFileName(),
												e.getLineNumber(),
												msg);
							}
						}
					}
				}
			}
			// A level other than these four writes nothing. The public helpers pass only these
			// four.
			switch (level) {
				case Log.DEBUG:
					Log.d(tag, msg);
					break;
				case Log.INFO:
					Log.i(tag, msg);
					break;
				case Log.WARN:
					Log.w(tag, msg);
					break;
				case Log.ERROR:
					Log.e(tag, msg);
					break;
			} 
		}
	}
	
	public static enum DebugFlag {
		DebugMainPaint,
		DebugOpenBook, 
		DebugParseEpub,
		DebugLocalServer,
		DebugBookmark,
		DebugParseImageControl,
		DebugParseAudio,
		DebugPage,
		DebugPageLoop, 
		DebugFont,
		DebugFullscreen, 
		DebugPath,
		DebugLibraryService
	}

	static long lastTime = 0;
	public static void markTime() {
		lastTime = System.currentTimeMillis();
	}
	public static void logElapsed(String tag) {
		// Logs the time since the last markTime or logElapsed, then starts a new interval. If
		// markTime was never called, lastTime is 0 and the value logged is the full epoch time.
		Logger.infoWithTrace(tag + "" + (System.currentTimeMillis() - lastTime) + "");
		lastTime = System.currentTimeMillis();
	}
}
