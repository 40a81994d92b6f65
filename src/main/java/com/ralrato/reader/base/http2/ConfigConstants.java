/*
 * Holds a single integer constant whose value is 0x03, which is three.
 */
package com.ralrato.reader.base.http2;

public class ConfigConstants {
    public static final int
            CONSTANT_VALUE= 0x03;
}
