/*
 * Static facade that forwards every call to one LogAdapter held in a static field. The static
 * initializer creates a DefaultLogAdapter, so logging works even before init. initWithTag swaps in
 * a fresh adapter and returns its LogSettings for chaining, so settings made on an earlier adapter
 * are dropped.
 */
package com.ralrato.reader.base.logger;

import org.json.JSONObject;

/**
 * Logger
 */
public final class AppLog {

    /**
     * The six level constants have the same values as android.util.Log's priorities, from VERBOSE
     * 2 up to ASSERT 7.
     */
    public static final int ASSERT_LEVEL = 7;

    public static final int ERROR_LEVEL = 6;

    public static final int WARN_LEVEL = 5;

    public static final int INFO_LEVEL = 4;

    public static final int DEBUG_LEVEL = 3;

    public static final int VERBOSE_LEVEL = 2;

    private static LogAdapter adapter;

    private static final String defaultTag = "PRETTYLOGGER";
    private static String tag = defaultTag;

    private AppLog() {

    }

    static {
        adapter = new DefaultLogAdapter();
    }

    /**
     * init log
     */
    public static LogSettings init() {

        return initWithTag(defaultTag);
    }

    /**
     * init log
     *
     * @param tag global tag
     */
    public static LogSettings initWithTag(String tag) {

        // A new adapter is created on every call, so calling initWithTag twice discards the
        // settings from the first call.
        adapter= new DefaultLogAdapter();
        return adapter.initWithTag(tag);
    }

    /**
     * clear settings
     */
    public static void clear() {

        adapter.clear();
    }

    /**
     * Log with for tag
     *
     * @param tag   custom tag
     */
    public static LogAdapter tag(String tag) {

        // Keeps the method count from the current settings and overrides only the tag.
        return adapter.withTagAndMethodCount(tag, adapter.init().getMethodCount());
    }

    /**
     * Log with for method count
     *
     * @param methodCount number of method to be shown in log
     */
    public static LogAdapter withMethodCount(int methodCount) {

        return adapter.withTagAndMethodCount(null, methodCount);
    }

    /**
     * Log with for tag and method count
     *
     * @param tag         custom tag
     * @param methodCount number of method to be shown in log
     */
    public static LogAdapter withTagAndMethodCount(String tag, int methodCount) {
        return adapter.withTagAndMethodCount(tag, methodCount);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {

        adapter.log(priority, tag, message, throwable);
    }

    public static void logText(String message) {

        adapter.logObject(message);
    }

    public static void debug(String tag, String msg) {

        adapter.debug(tag, msg);
    }


    public static void logObject(Object object) {

        adapter.logObject(object);
    }


    public static void errorArgs(String message) {

        // Passes an empty array, so the message is logged with no format arguments.
        adapter.errorArgs(message, new Object[0]);
    }

    public static void error(String tag, String msg) {

        adapter.error(tag, msg);
    }

    public static void infoArgs(String message) {
        adapter.infoArgs(message);
    }

    public static void info(String tag, String msg) {
        adapter.info(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        adapter.verbose(tag, msg);
    }

    public static void verboseArgs(String message) {

        adapter.verboseArgs(message);
    }


    public static void warnArgs(String message) {
        adapter.warnArgs(message, new Object[0]);
    }

    public static void warn(String tag, String msg) {
        adapter.warn(tag, msg);
    }


    public static void wtf(String tag, String msg) {
        adapter.wtf(tag, msg);
    }


    public static void wtfArgs(String message) {

        adapter.wtfArgs(message);
    }


    public static void json(String tag, String json) {
        adapter.json(tag, json);
    }


    public static void logMessage(String message) {
        adapter.logMessage(message);
    }


    public static void xml(String tag, String xml) {

        adapter.xml(tag, xml);
    }

    public static void json(String tag, JSONObject jsonObj) {
        // A null object is sent as an empty JSON string instead of being dereferenced.
        if (jsonObj == null) {
            adapter.json(tag, "");
        } else {
            adapter.json(tag, jsonObj.toString());
        }
    }

    public static void assertText(String message) {

        adapter.assertText(message);
    }

    public static LogMode getLogMode() {
        // Reads the mode from the settings returned by adapter.init().
        return adapter.init().getLogMode();
    }


}
