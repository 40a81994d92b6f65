/*
 * Holds the app version name as a compile-time constant.
 */
package com.dangdang.reader.dread.util;

public class AppVersion
{
    public static final String VERSION_NAME = "19991101.1";
}
