/*
 * Wraps android.util.Log so every error, warn, info, debug, verbose and log call ends in printLog
 * with a level constant and a tag, where a null tag becomes defaultTag. While useAndroidLog is
 * true, which is its initial value, only INFO, WARN and ERROR are written, each with the
 * throwable's stack trace; DEBUG and VERBOSE calls print nothing. When it is false, the message is
 * prefixed with the thread name, the caller's simple class and method, and its file and line, as
 * the show flags allow, and the stack trace is added only if printStackTrace is set. No setters
 * are shown, so the flags change only by editing their initializers.
 */
package com.ralrato.student.base.util;

import android.util.Log;

/**
 * 封装Log 打印函数
 * 1. 支持输出日志等级控制
 * 2. 支持日志调用线程, 方法名, 行号标记
 */

public class AppLogger {

    /**
     * Every overload without a tag parameter passes null, so this tag is used in its place.
     */
    private static String defaultTag = "Arvin";

    // 为 true 时直接输出 INFO 及以上等级的日志，不附加线程、方法名和行号信息
    private static boolean useAndroidLog = true;

    // 打印堆栈信息
    private static boolean printStackTrace = true;

    // 输出线程信息
    private static boolean showThreadName = false;

    // 输出方法名信息
    private static boolean showClassAndMethod = true;

    // 输出文件名和行号信息
    private static boolean showFileAndLine = true;

    ////////////////////////////////////////////////////////////////////////////////
    //                             Error Log

    public static void error(String tag, String message, Throwable throwable) {
        printLog(Log.ERROR, tag, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        printLog(Log.ERROR, null, message, throwable);
    }

    public static void error(String message) {
        printLog(Log.ERROR, null, message, null);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //                             Warning Log

    public static void warn(String tag, String message, Throwable throwable) {
        printLog(Log.WARN, tag, message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        printLog(Log.WARN, null, message, throwable);
    }

    public static void warn(String message) {
        printLog(Log.WARN, null, message, null);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //                             Info Log

    public static void info(String tag, String message, Throwable throwable) {
        printLog(Log.INFO, tag, message, throwable);
    }

    public static void info(String message) {
        printLog(Log.INFO, null, message, null);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //                             Debug Log

    public static void debug(String tag, String message, Throwable throwable) {
        printLog(Log.DEBUG, tag, message, throwable);
    }

    public static void debug(String message, Throwable throwable) {
        printLog(Log.DEBUG, null, message, throwable);
    }

    public static void debug(String tag, String message) {
        printLog(Log.DEBUG, tag, message, null);
    }

    public static void debug(String message) {
        printLog(Log.DEBUG, null, message, null);
    }

    /**
     * This goes through debug(String), so it adds one more frame between the caller and printLog
     * than the other overloads do.
     */
    public static void log(String message) {
        debug(message);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //                             Verbose Log

    public static void verbose(String tag, String message, Throwable throwable) {
        printLog(Log.VERBOSE, tag, message, throwable);
    }

    public static void verbose(String tag, String message) {
        printLog(Log.VERBOSE, tag, message, null);
    }

    public static void verbose(String message) {
        printLog(Log.VERBOSE, null, message, null);
    }

    /**
     * 输出log主类
     *
     * @param logLevel   输出log等级
     * @param tag        tag标签
     * @param message    输出log文本
     * @param throwable  log异常
     */
    private static void printLog(int logLevel, String tag, String message,
                                 Throwable throwable) {
        // Reassigns only the local parameter, so defaultTag itself never changes here.
        if (tag == null)
            tag = defaultTag;

        // The early return below means none of the thread, method or line prefixes are built on
        // this path.
        if (useAndroidLog) {
            // Log.INFO is above DEBUG and VERBOSE, so debug(...) and verbose(...) calls are
            // dropped without output while this branch is active.
            if (logLevel >= Log.INFO) {
                // On this path the stack trace is appended whatever printStackTrace says.
                if (throwable != null)
                    message = message + '\n'
                            + Log.getStackTraceString(throwable);
                switch (logLevel) {
                    case Log.INFO:
                        Log.i(tag, message);
                        break;
                    case Log.WARN:
                        Log.w(tag, message);
                        break;
                    case Log.ERROR:
                        Log.e(tag, message);
                        break;
                }
            }
            return;
        }

        StringBuilder sbMessage = new StringBuilder();
        // The current thread is fetched once and serves both the name prefix and the stack lookups
        // below.
        if (showThreadName || showClassAndMethod || showFileAndLine) {
            Thread thread = Thread.currentThread();

            // 输出线程信息
            if (showThreadName) {
                sbMessage.append("<");
                sbMessage.append(thread.getName());
                sbMessage.append("> ");
            }

            // 输出方法名信息
            if (showClassAndMethod) {
                // The index is a fixed depth, so it finds the code that called the logger only
                // when exactly one public overload sits between that code and printLog.
                StackTraceElement element = thread.getStackTrace()[4]; // 获取调用者(logger类别)的堆栈信息
                String className = element.getClassName();
                sbMessage.append("[");
                // A null class name is appended as the text "null" by the else branch instead of
                // being trimmed.
                if (className != null) {
                    // Keeps only the text after the last dot, e.g. "com.a.b.MainActivity" becomes
                    // "MainActivity"; a name with no dot gets lastIndexOf -1 + 1 = 0 and is kept
                    // whole.
                    sbMessage.append(className.substring(className
                            .lastIndexOf('.') + 1));
                } else {
                    sbMessage.append(className);
                }
                sbMessage.append(".");
                sbMessage.append(element.getMethodName());
                sbMessage.append("] ");
            }

            // 输出文件名和行号信息
            if (showFileAndLine) {
                // The stack is captured again and read at the same depth, so this frame should
                // match the one used for the class and method.
                StackTraceElement element = thread.getStackTrace()[4]; // 获取调用者(logger类别)的堆栈信息
                sbMessage.append("(");
                sbMessage.append(element.getFileName());
                sbMessage.append(":");
                sbMessage.append(element.getLineNumber());
                sbMessage.append(")");
            }
        }

        // The prefix is followed by the message with no separating space. With the default flags
        // the result looks like "[MainActivity.onCreate] (MainActivity.java:42)hello".
        sbMessage.append(message);

        // Unlike the Android path, this path adds the stack trace only when printStackTrace is
        // true.
        if (throwable != null && printStackTrace) {
            sbMessage.append('\n');
            sbMessage.append(Log.getStackTraceString(throwable));
        }


        // 输出log信息
        switch (logLevel) {
            // Only the five levels below are printed; any other level value falls through the
            // switch with no output.
            case Log.ERROR:
                Log.e(tag, sbMessage.toString());
                break;
            case Log.WARN:
                Log.w(tag, sbMessage.toString());
                break;
            case Log.INFO:
                Log.i(tag, sbMessage.toString());
                break;
            case Log.DEBUG:
                Log.d(tag, sbMessage.toString());
                break;
            case Log.VERBOSE:
                Log.v(tag, sbMessage.toString());
                break;
        }
    }
}
