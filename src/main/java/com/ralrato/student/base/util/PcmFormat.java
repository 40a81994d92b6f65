/*
 * Pairs each PCM sample width with the matching AudioFormat encoding constant, so byte-to-sample
 * conversion and the encoding passed to audio APIs come from one value.
 */
package com.ralrato.student.base.util;

import android.media.AudioFormat;

public enum PcmFormat
{
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * 1 for 8-bit and 2 for 16-bit; dividing a byte count by this value gives a sample count.
     */
    private int bytesPerSample;
    private int audioEncoding;

    PcmFormat(int bytesPerSample, int audioEncoding)
    {
        this.bytesPerSample = bytesPerSample;
        this.audioEncoding = audioEncoding;
    }

    public int getBytesPerSample()
    {
        return this.bytesPerSample;
    }

    public int getAudioEncoding()
    {
        return this.audioEncoding;
    }
}
