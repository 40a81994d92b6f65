/*
 * Formats log messages and forwards them to Android's Log at the chosen priority, using a default
 * tag when none is given. Every public method is a thin wrapper over log. log either writes a
 * plain message for INFO and above, or, as the fixed flags select, prefixes it with the calling
 * class, method and source location taken from the thread's stack. A throwable's stack trace is
 * appended to the message text rather than passed to Log separately.
 */
package com.ralrato.reader.base.util;

import android.util.Log;

public class Logger2 {
    private static String TAG = "Arvin";
    /**
     * No method in the class changes these flags, so simpleLog stays false and the detailed branch
     * in log is the one taken.
     */
    private static boolean simpleLog = false;
    private static boolean printStackTrace = true;
    private static boolean showThreadName = false;
    private static boolean showCallerClass = true;
    private static boolean showCallerLocation = true;

    public static void error(String TAG, String info, Throwable e) {
        log(Log.ERROR, TAG, info, e);
    }

    public static void error(String info, Throwable e) {
        log(Log.ERROR, null, info, e);
    }

    public static void error(String info) {
        log(Log.ERROR, null, info, null);
    }

    public static void warn(String TAG, String info, Throwable e) {
        log(Log.WARN, TAG, info, e);
    }

    public static void warn(String info, Throwable e) {
        log(Log.WARN, null, info, e);
    }

    public static void warn(String info) {
        log(Log.WARN, null, info, null);
    }

    public static void info(String TAG, String info, Throwable e) {
        log(Log.INFO, TAG, info, e);
    }

    public static void info(String info) {
        log(Log.INFO, null, info, null);
    }

    public static void debug(String TAG, String info, Throwable e) {
        log(Log.DEBUG, TAG, info, e);
    }

    public static void debug(String info, Throwable e) {
        log(Log.DEBUG, null, info, e);
    }

    public static void debug(String TAG, String info) {
        log(Log.DEBUG, TAG, info, null);
    }

    public static void debug(String info) {
        log(Log.DEBUG, null, info, null);
    }

    public static void verbose(String TAG, String info, Throwable e) {
        log(Log.VERBOSE, TAG, info, e);
    }

    public static void verbose(String TAG, String info) {
        log(Log.VERBOSE, TAG, info, null);
    }

    public static void verbose(String info) {
        log(Log.VERBOSE, null, info, null);
    }

    /**
     * log is reached only through a single public wrapper. That fixed depth is what makes stack
     * index 4 below land on the app's caller.
     */
    private static void log(int priority, String TAG, String info, Throwable e) {
        TAG = (TAG == null) ? Logger2.TAG : TAG;
        if (simpleLog) {
            // Simple mode drops DEBUG and VERBOSE. ASSERT passes this test but matches no case, so
            // it is dropped too, and the trace is appended regardless of printStackTrace.
            if (priority >= Log.INFO) {
                if (e != null) {
                    info += "\n" + Log.getStackTraceString(e);
                }
                switch (priority) {
                    case Log.ERROR:
                        Log.e(TAG, info);
                        break;
                    case Log.WARN:
                        Log.w(TAG, info);
                        break;
                    case Log.INFO:
                        Log.i(TAG, info);
                        break;
                }
            }
        } else {
            StringBuilder sb = new StringBuilder();
            if (showThreadName || showCallerClass || showCallerLocation) {
                Thread current = Thread.currentThread();
                if (showThreadName) {
                    sb.append("<");
                    sb.append(current.getName());
                    sb.append("> ");
                }
                if (showCallerClass) {
                    // Index 4 skips the stack-capture frames, log and the public wrapper. Calling
                    // log through another layer would report that layer instead of the real
                    // caller.
                    final StackTraceElement caller = current.getStackTrace()[4];
                    String className = caller.getClassName();
                    sb.append("[");
                    // Keeps only the simple class name, so "com.a.ui.MainActivity$1" becomes
                    // "MainActivity$1", giving a prefix like "[MainActivity$1.onClick]
                    // (MainActivity.java:42)".
                    sb.append((className == null) ? null : className.substring(className.lastIndexOf('.') + 1));
                    sb.append(".");
                    sb.append(caller.getMethodName());
                    sb.append("] ");
                }
                if (showCallerLocation) {
                    final StackTraceElement caller = current.getStackTrace()[4];
                    sb.append("(");
                    sb.append(caller.getFileName());
                    sb.append(":");
                    sb.append(caller.getLineNumber());
                    sb.append(")");
                }
            }
            sb.append(info);
            // printStackTrace governs only this detailed branch.
            if ((e != null) && printStackTrace) {
                sb.append('\n');
                sb.append(Log.getStackTraceString(e));
            }
            switch (priority) {
                // ASSERT is accepted but never written.
                case Log.ASSERT:
                    break;
                case Log.ERROR:
                    Log.e(TAG, sb.toString());
                    break;
                case Log.WARN:
                    Log.w(TAG, sb.toString());
                    break;
                case Log.INFO:
                    Log.i(TAG, sb.toString());
                    break;
                case Log.DEBUG:
                    Log.d(TAG, sb.toString());
                    break;
                case Log.VERBOSE:
                    Log.v(TAG, sb.toString());
                    break;
            }
        }

    }
}
