/*
 * Reads the server address from Constants and derives the upload client's setup from it.
 */
package com.ralrato.reader.base;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.net.URI;

/**
 * The address of the app's server, as the pages that depend on it read it.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return Constants.serverBaseUrl;
    }

    /** Uploads go to the file storage on the host of the app's server. */
    public static Configuration uploadConfiguration() {
        URI uri = URI.create(getBaseUrl());
        return new Configuration.Builder()
                .useHttps(false)
                .zone(new FixedZone(new String[]{uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort()}))
                .build();
    }
}
