package com.ralrato.reader.base.logger;

/**
 * Log mode
 */
public enum LogMode {

    /**
     * FULL is the default in LogSettings and after reset(). App switches to NONE at startup.
     */
    FULL,

    NONE,
}
