/*
 * Download failure that carries an integer error code; each constructor passes its code, message
 * and cause unchanged to the matching BaseDownloadException constructor.
 */
package com.example.downlibrary.down.exception;

/**
 * 下载过程中找到的异常
 */

public class DownloadException extends BaseDownloadException {


    public DownloadException(int errCode) {
        super(errCode);
    }

    public DownloadException(int errCode, String msg) {
        super(errCode, msg);
    }

    public DownloadException(int errCode, String msg, Throwable cause) {
        super(errCode, msg, cause);
    }

    public DownloadException(int errCode, Throwable cause) {
        super(errCode, cause);
    }
}
