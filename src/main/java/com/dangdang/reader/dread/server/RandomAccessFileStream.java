/*
 * Wraps a read-only RandomAccessFile as an InputStream and passes reads and close straight
 * through. It never seeks, so it reads from offset 0 onward.
 */
package com.dangdang.reader.dread.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads a file from its start through a random-access handle.
 */
public class RandomAccessFileStream extends InputStream {
    private final RandomAccessFile file;

    public RandomAccessFileStream(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public int read() throws IOException {
        // Returns -1 at the end of the file, as InputStream requires.
        return file.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return file.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
