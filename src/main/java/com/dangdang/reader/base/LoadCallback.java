/*
 * A pair of calls around one load: start first, then finish.
 */
package com.dangdang.reader.base;

/**
 * Told when a screen part starts and finishes loading its data.
 */
public interface LoadCallback {
    void onLoadStart();

    void onLoadFinish();
}
