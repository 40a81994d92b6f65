/*
 * Stand-in for the Ximalaya SDK downloader's IDoSomethingProgress: the outcome of a batch operation
 * of the downloader (adding or removing downloads), on the main thread.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

public interface IDoSomethingProgress {
    /** The operation was accepted and begins. */
    void a();

    /** The operation is done. */
    void b();

    /** The operation was refused. */
    void a(AddDownloadException exception);
}
