/*
 * Output target for log lines, with one method per level, each taking a tag and a message.
 */
package com.ralrato.reader.base.logger;

/**
 * printer log
 */
public interface Printer {
    void debug(String tag, String message);

    void error(String tag, String message);

    void warn(String tag, String message);

    void info(String tag, String message);

    void verbose(String tag, String message);

    void wtf(String tag, String message);

}
