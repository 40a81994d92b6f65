/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * its voice activity detector. This one measures the level of 16-bit mono PCM at 16 kHz: once
 * speech has been heard, a second of quiet ends the utterance (vadCheck returns -1).
 */
package com.iflytek.inputmethod.asr.vad;

public class VadEngine {
    /** Mean absolute sample value above which a block counts as speech. */
    private static final int SPEECH_LEVEL = 500;
    /** One second of 16-bit samples at 16 kHz. */
    private static final int END_SILENCE_BYTES = 32000;

    private static VadEngine instance;

    private boolean speechHeard;
    private int silentBytes;

    public static synchronized VadEngine getInstance() {
        if (instance == null) {
            instance = new VadEngine();
        }
        return instance;
    }

    public synchronized void reset() {
        speechHeard = false;
        silentBytes = 0;
    }

    /** 0 while the utterance goes on (or has not begun), -1 at its end. */
    public synchronized int vadCheck(byte[] data, int length) {
        int samples = length / 2;
        long sum = 0;
        for (int i = 0; i < samples; i++) {
            sum += Math.abs((short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8)));
        }
        if (samples > 0 && sum / samples > SPEECH_LEVEL) {
            speechHeard = true;
            silentBytes = 0;
        } else if (speechHeard) {
            silentBytes += length;
        }
        return speechHeard && silentBytes >= END_SILENCE_BYTES ? -1 : 0;
    }
}
