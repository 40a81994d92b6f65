/*
 * Callback for a seek control: tracking starts, progress is reported as a float, then tracking
 * stops.
 */
package com.dangdang.reader.view;

public interface SeekCallback {
    public void onStartTracking();

    public void onProgress(float progress);

    public void onStopTracking();
}
