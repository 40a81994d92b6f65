/*
 * A plain FileInputStream under its own type; opening a missing file throws FileNotFoundException.
 */
package com.dangdang.reader.dread.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a video file in order, as a player streams it.
 */
public class VideoFileStream extends FileInputStream {
    public VideoFileStream(File file) throws IOException {
        super(file);
    }
}
