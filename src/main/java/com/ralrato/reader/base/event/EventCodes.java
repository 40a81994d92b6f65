/*
 * Holds a single integer event code constant, zero.
 */
package com.ralrato.reader.base.event;

public class EventCodes {
    public final static int DEFAULT_CODE=0;
}
