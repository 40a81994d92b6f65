package com.ralrato.reader.base.callback;

/**
 * Description  解压回调
 */
public interface ZipCallback {
    /**
     * onStart comes before the work, onFinish after it succeeded; neither carries data.
     */
    void onStart();
    void onFinish();
}
