package com.ralrato.reader.base.callback;

/**
 * Description  解压回调
 */
public interface ZipCallback {
    /**
     * Neither callback carries data; onFailure gives no reason or exception.
     */
    void onSuccess();
    void onFailure();
}
