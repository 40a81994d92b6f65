/*
 * Mutable settings passed from ServerController to the servers: the source file, the format
 * string, the inner path used for FileInner extraction, the source type (Local unless set) and an
 * integer mode.
 */
package com.dangdang.reader.dread.server;

import java.io.File;

public class ServerConfig {
    /**
     * 内部 是指压缩包中的文件，通资源path定位
     * 本地 是指直接从原文件读流
     * HTTP 是指原文件是网络资源，也直接从网络读流
     */
    public enum SourceType {
        FileInner, Local, Http
    }
    public File file;//源文件
    public String format;//文件格式
    private String innerPath;//内部文件 地址， 如通存储定位
    private SourceType type = SourceType.Local;
    /**
     * The code only compares this with 1: mode 1 makes EpubServer handlers use VideoFileStream and
     * keeps ServerController from choosing VideoServer.
     */
    private int mode;

    public SourceType getType() {
        return type;
    }

    public void setType(SourceType type) {
        this.type = type;
    }

    public String getInnerPath() {
        return innerPath;
    }

    public void setInnerPath(String innerPath) {
        this.innerPath = innerPath;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
