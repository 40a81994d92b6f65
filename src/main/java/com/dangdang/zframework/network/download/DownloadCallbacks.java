/*
 * Declares the listener the download service calls through a download's life, plus the
 * serializable status and error objects it hands over.
 */
package com.dangdang.zframework.network.download;

import java.io.Serializable;

/**
 * What the download service reports back to its clients.
 */
public interface DownloadCallbacks {

    /**
     * Each call gets the current status of that download. onException also gets the reason for the
     * failure.
     */
    interface IDownloadListener {
        void onStart(DownloadStatus status);

        void onProgress(DownloadStatus status);

        void onPause(DownloadStatus status);

        void onException(DownloadStatus status, ExceptionInfo info);

        void onFinish(DownloadStatus status);
    }

    /** The state of one download: its source, bytes so far and in all, and its file. */
    class DownloadStatus implements Serializable {
        /**
         * A fixed serialVersionUID keeps saved or passed statuses readable as long as the fields
         * stay compatible.
         */
        private static final long serialVersionUID = 1L;
        public Serializable source;
        public String url;
        public String path;
        public long progress;
        public long total;

        /**
         * Copies source, url and path from the request; progress and total start at 0 until the
         * download reports bytes.
         */
        public DownloadStatus(DownloadInfo info) {
            this.source = info.source;
            this.url = info.url;
            this.path = info.path;
        }
    }

    /** Why a download failed. */
    class ExceptionInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String message;

        public ExceptionInfo(String message) {
            this.message = message;
        }
    }
}
