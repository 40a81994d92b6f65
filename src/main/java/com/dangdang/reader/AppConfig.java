/*
 * Holds fixed build settings as compile-time constants: package name, version name, debug flag,
 * retry limit, and release channel with its suffix.
 */
package com.dangdang.reader;

public final class AppConfig {
    public static final String PACKAGE_NAME = "com.dangdang.reader";

    public static final String VERSION_NAME = "1.0.0";

    public static final boolean DEBUG = false;

    public static final int MAX_RETRY_COUNT = 100;

    public static final String CHANNEL = "release";
    public static final String CHANNEL_SUFFIX = "";
}
