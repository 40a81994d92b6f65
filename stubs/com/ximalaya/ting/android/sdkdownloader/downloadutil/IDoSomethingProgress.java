/*
 * Stand-in for the Ximalaya SDK downloader's IDoSomethingProgress: the outcome of a batch operation
 * of the downloader (adding or removing downloads), on the main thread.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

public interface IDoSomethingProgress {
    /** The operation was accepted and begins. */
    void begin();

    /** The operation is done. */
    void success();

    /** The operation was refused. */
    void fail(AddDownloadException exception);
}
