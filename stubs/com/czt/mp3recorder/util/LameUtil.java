/*
 * Stand-in for the LAME MP3 encoder of mp3recorder (com.czt.mp3recorder:library, JNI, not
 * served here). There is no encoder library here: encode() hands back the samples as raw
 * 16-bit little-endian PCM frames of the left channel (the recorder's input is mono), and
 * flush() has nothing buffered.
 */
package com.czt.mp3recorder.util;

public class LameUtil {
    /**
     * All arguments are ignored here, while the real mp3recorder LameUtil sets up its native LAME
     * encoder with them.
     */
    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
    }

    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return 2 * n;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
