package com.ralrato.reader.base;

/**
 * The address of the app's server, as the pages that depend on it read it.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return Constants.serverBaseUrl;
    }
}
