/*
 * Declares what a ranged download must supply: byte range, target file, source address, product
 * id, and owning module.
 */
package com.dangdang.zframework.network.download;

import java.io.File;

/**
 * A ranged download request.
 */
public interface IDownload {

    /** Where the bytes come from, which range of them, and the file they go to. */
    abstract class DownloadParams {
        /**
         * The start and end positions give the byte range to fetch; the target file receives those
         * bytes.
         */
        public abstract long getStartPos();

        public abstract long getEndPos();

        public abstract File getFile();

        public abstract String getUrl();

        public abstract Object getProductId();

        public abstract boolean isUrlGenerated();

        public abstract DownloadModule getRequest();
    }
}
