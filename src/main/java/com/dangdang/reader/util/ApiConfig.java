/*
 * Holds the reader's fixed server settings: the API address, formed by adding a query-ready path
 * to the shared base address, and an event-bus switch that is always on.
 */
package com.dangdang.reader.util;

import com.ralrato.reader.base.Constants;

/**
 * The reader's server settings: its API address comes from the app's one server setting.
 */
public class ApiConfig {
    public static final String API_URL = Constants.serverBaseUrl + "/reader/api?";

    /** The reader's activity bus is on: activities report their life cycle to it. */
    public static boolean isEventBusEnabled() {
        return true;
    }
}
