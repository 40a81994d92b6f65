/*
 * Describes one download as a serializable value, so it can be passed to the download service.
 */
package com.dangdang.zframework.network.download;

import java.io.Serializable;

/**
 * One download: what it is for (source, whose class picks the listener), where it comes from
 * and the file it goes to.
 */
public class DownloadInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Serializable source;
    public String url;
    public String path;

    /**
     * All three values are stored as given; nothing checks them here.
     */
    public DownloadInfo(Serializable source, String url, String path) {
        this.source = source;
        this.url = url;
        this.path = path;
    }
}
