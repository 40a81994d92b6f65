/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * the SDK's microphone recorder, on android.media.AudioRecord. initRecoder takes AudioRecord's
 * settings (sample rate, channel config, audio format, audio source); startRecoder reads the
 * microphone on its own thread and hands each block to the listener.
 */
package com.iflytek.util;

import android.media.AudioRecord;

public class IflyRecorder {
    private static IflyRecorder instance;

    private int sampleRate = 16000;
    private int channelConfig = 16;
    private int audioFormat = 2;
    private int audioSource = 1;
    private volatile Thread thread;

    public static synchronized IflyRecorder getInstance() {
        if (instance == null) {
            instance = new IflyRecorder();
        }
        return instance;
    }

    public void initRecoder(int sampleRate, int channelConfig, int audioFormat, int audioSource) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.audioSource = audioSource;
    }

    public synchronized void startRecoder(final IflyRecorderListener listener) {
        stopRecorder();
        final int size = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final AudioRecord record = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, size);
        record.startRecording();
        thread = new Thread("IflyRecorder") {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                while (thread == this) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) break;
                    if (read > 0) listener.OnReceiveBytes(buffer, read);
                }
                record.stop();
                record.release();
            }
        };
        thread.start();
    }

    /** Returns once the reading thread has ended: no block reaches the listener after it. */
    public synchronized void stopRecorder() {
        Thread reader = thread;
        thread = null;
        if (reader != null && reader != Thread.currentThread()) {
            try {
                reader.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
