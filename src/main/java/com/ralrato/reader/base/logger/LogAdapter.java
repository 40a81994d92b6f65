/*
 * Interface that AppLog delegates every call to. init and initWithTag return the adapter's
 * LogSettings; withTagAndMethodCount returns an adapter for a one-off tag and stack depth; the
 * other methods log one message at a given level.
 */
package com.ralrato.reader.base.logger;

public interface LogAdapter {

    /**
     * AppLog calls this with a null tag from withMethodCount.
     */
    LogAdapter withTagAndMethodCount(String tag, int methodCount);

    LogSettings init();

    LogSettings initWithTag(String tag);

    /**
     * priority uses the same values as AppLog's level constants.
     */
    void log(int priority, String tag, String message, Throwable throwable);

    void logObject(Object object);

    void debug(String tag, String msg);


    void debugArgs(String message, Object... args);

    void clear();

    void logMessage(String message);

    void errorArgs(String message, Object... args);

    void error(String tag, String msg);

    void assertText(String message);

    void warnArgs(String message, Object... args);
    void warn(String tag, String msg);

    void infoArgs(String message, Object... args);

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void verboseArgs(String message, Object... args);

    void wtf(String tag, String msg);

    void wtfArgs(String message, Object... args);

    void json(String tag, String json);

    void xml(String tag, String xml);

}
