/*
 * Stand-in for the Ximalaya SDK downloader's AddDownloadException: why the downloader refused an
 * operation.
 */
package com.ximalaya.ting.android.sdkdownloader.exception;

public class AddDownloadException extends Exception {
    public AddDownloadException(String message) {
        super(message);
    }
}
