/*
 * Holds the fields of a 44-byte WAV header and writes them in RIFF order, with numbers in
 * little-endian form. The caller sets the sizes and format fields before calling toByteArray; the
 * class does not work them out.
 */
package com.ralrato.student.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavWriter {
    public final char[] riffId = { 'R', 'I', 'F', 'F' };
    public int riffSize;
    public char[] waveId = { 'W', 'A', 'V', 'E' };
    public char[] fmtId = { 'f', 'm', 't', ' ' };
    public int fmtSize;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public char[] dataId = { 'd', 'a', 't', 'a' };
    public int dataSize;

    /**
     * The output is 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes, with each chunk id written as one byte
     * per character.
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeChars(out, riffId);
        writeInt(out, riffSize);
        writeChars(out, waveId);
        writeChars(out, fmtId);
        writeInt(out, fmtSize);
        writeShort(out, audioFormat);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        writeChars(out, dataId);
        writeInt(out, dataSize);
        out.flush();
        byte[] b = out.toByteArray();
        out.close();
        return b;
    }

    private void writeShort(ByteArrayOutputStream out, int value) throws IOException {
        byte[] b = new byte[2];
        // Shifting left 16 then right 24 keeps bits 8 to 15; 0x1234 is written as 34 12, low byte
        // first.
        b[1] = (byte) (value << 16 >> 24);
        b[0] = (byte) (value << 24 >> 24);
        out.write(b);
    }

    private void writeInt(ByteArrayOutputStream out, int value) throws IOException {
        byte[] b = new byte[4];
        // Same extraction over four bytes: 44100 (0x0000AC44) is written as 44 AC 00 00.
        b[3] = (byte) (value >> 24);
        b[2] = (byte) (value << 8 >> 24);
        b[1] = (byte) (value << 16 >> 24);
        b[0] = (byte) (value << 24 >> 24);
        out.write(b);
    }

    private void writeChars(ByteArrayOutputStream out, char[] value) {
        for (int i = 0; i < value.length; i++) {
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each ASCII id
            // character becomes one byte.
            out.write(value[i]);
        }
    }
}
