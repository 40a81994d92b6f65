/*
 * Static wrapper over android.util.Log that, while tracing is on, prefixes each message with
 * caller details from the current stack before writing it at debug, info, warn or error level.
 * Every public method goes straight into writeLog with a tag, a level and a flag for the two-frame
 * trace that only infoTrace sets. The enabled and traceEnabled switches are shared static state;
 * setEnabled changes both together, and writeLog drops all output when enabled is false, so warn,
 * info and error are silenced too even though they do not check it themselves.
 */
package com.example.downlibrary.down.util;

import android.util.Log;

/**
 * 日志打印工具类
 */
public class Logger {


    /**
     * Master switch read by writeLog; when false no level is written.
     */
    static boolean enabled = true;

    /**
     * Copied from enabled only when the class loads, then kept equal to it by setEnabled; it
     * decides whether stack frames are examined at all.
     */
    static boolean traceEnabled = enabled;

    static final String TAG = "log";

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        traceEnabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            writeLog(tag, message, Log.DEBUG, false);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            writeLog("", message, Log.DEBUG, false);
        }
    }

    public static void warn(String message) {
        writeLog("", message, Log.WARN, false);
    }

    public static void warn(String tag, String message) {
        writeLog(tag, message, Log.WARN, false);
    }

    public static void info(String tag, String message) {
        writeLog(tag, message, Log.INFO, false);
    }

    public static void info(String message) {
        writeLog("", message, Log.INFO, false);
    }

    /**
     * Passes showTrace as true, so it records both the direct caller and the frame above it.
     */
    public static void infoTrace(String message) {
        writeLog("", message, Log.INFO, true);

    }


    /**
     * Gives the same output as debug(tag, message), because writeLog applies the enabled check
     * itself.
     */
    public static void debugTagged(String tag, String message) {
        writeLog(tag, message, Log.DEBUG, false);
    }

    public static void debugEmptyTag(String message) {
        writeLog("", message, Log.DEBUG, false);
    }


    public static void error(String tag, String message) {
        writeLog(tag, message, Log.ERROR, false);
    }

    public static void error(String message) {
        writeLog("", message, Log.ERROR, false);
    }

    /**
     * 按日志级别输出，开启调用栈信息时在消息前附加调用位置。
     */

    private static void writeLog(String tag, String message, int logType, boolean showTrace) {
        if (!enabled) {
            return;
        }
        if (traceEnabled) {
            // Frame 0 is writeLog, frame 1 the public Logger method and frame 2 its caller; this
            // holds only while every public method calls writeLog directly, since an extra wrapper
            // would shift the indexes.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // The length checks keep a short stack from throwing ArrayIndexOutOfBoundsException;
            // when frames are missing the message is logged unchanged.
            if (2 < elements.length) {
                StackTraceElement lastElement = elements[2];
                if (showTrace) {

                    // Frame 3 is the caller's caller, used only in trace mode; a stack too shallow
                    // for it leaves the message undecorated.
                    if (3 < elements.length) {
                        StackTraceElement beginElement = elements[3];
                        // A frame without a file name, such as one lacking debug information,
                        // skips decoration instead of failing.
                        if (beginElement != null && beginElement.getFileName() != null) {
                            int beginIndex = beginElement.getFileName().lastIndexOf("");
                            int lastIndex = lastElement.getFileName().lastIndexOf("");
                            boolean hasSeparator = (beginIndex >= 0 && lastIndex >= 0);
                            // The two branches differ only in whether the class part is cut from
                            // the file name at the found index or is the whole file name.
                            if (hasSeparator) {
                                String beginClassName = beginElement.getFileName().substring(0, beginIndex);
                                String lastClassName = lastElement.getFileName().substring(0, lastIndex);
                                String beginInfo = String.format("",
                                        beginClassName,
                                        beginElement.getMethodName(),
                                        beginElement.getFileName(),
                                        beginElement.getLineNumber());
                                message = beginInfo + "\n    " + String.format("",
                                        lastClassName,
                                        lastElement.getMethodName(),
                                        lastElement.getFileName(),
                                        lastElement.getLineNumber(),
                                        message);
                            } else {
                                String beginClassName = beginElement.getFileName();
                                String lastClassName = lastElement.getFileName();
                                String beginInfo = String.format("",
                                        beginClassName,
                                        beginElement.getMethodName(),
                                        beginElement.getFileName(),
                                        beginElement.getLineNumber());
                                message = beginInfo + "\n    " + String.format("",
                                        lastClassName,
                                        lastElement.getMethodName(),
                                        lastElement.getFileName(),
                                        lastElement.getLineNumber(),
                                        message);
                            }
                        }
                    }
                } else {
                    // Without trace mode only the direct caller's frame is added to the message.
                    if (lastElement != null && lastElement.getFileName() != null) {
                        int lastIndex = lastElement.getFileName().lastIndexOf("");
                        if (lastIndex >= 0) {
                            message = String.format("",
                                    lastElement.getFileName().substring(0, lastIndex),
                                    lastElement.getMethodName(),
                                    lastElement.getFileName(),
                                    lastElement.getLineNumber(),
                                    message);
                        } else {
                            message = String.format("",
                                    lastElement.getFileName(),
                                    lastElement.getMethodName(),
                                    lastElement.getFileName(),
                                    lastElement.getLineNumber(),
                                    message);
                        }
                    }
                }
            }
        }
        // Only these four levels are written; any other logType matches no case and produces no
        // output.
        switch (logType) {
            case Log.DEBUG:
                Log.d(tag, message);
                break;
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
}
