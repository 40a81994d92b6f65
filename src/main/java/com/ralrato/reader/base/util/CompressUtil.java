/*
 * Converts strings to and from gzip-compressed Base64 text, and extracts a zip archive from the
 * app's assets into a folder. compress turns the string into bytes with the platform default
 * charset, gzips them and Base64-encodes them without line breaks; decompress reverses each step.
 * Both of these print an IOException and carry on instead of throwing. unzip lets IOException
 * propagate to its caller.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Class for compressing/decompressing strings. Outputs GZIP compressed
 * Base64-encoded data.
 */
public class CompressUtil {

    /*
     * Compress a string.
     */
    public static String compress(String data) {
        String ret = null;
        // Returns null or an empty string unchanged, so compress("") gives "" rather than an
        // encoded empty gzip stream.
        if (data == null || data.length() == 0) return data;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(data.getBytes());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                // Closing the gzip stream writes its trailer into baos. That is why toByteArray is
                // called after this finally block and not before it.
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        ret = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        return ret;
    }

    /*
     * Decompress a string.
     */
    public static String decompress(String b64Data) {
        String ret = null;
        // Null input gives null, mirroring compress.
        if (b64Data == null) return ret;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = null;
        GZIPInputStream gis = null;
        try {
            byte[] compressed = Base64.decode(b64Data, Base64.NO_WRAP);
            bais = new ByteArrayInputStream(compressed);
            gis = new GZIPInputStream(bais);
            byte[] buf = new byte[1024];
            while (true) {
                int count = gis.read(buf);
                if (count == -1) break;
                baos.write(buf, 0, count);
            }
            // Turns the bytes back into text with the platform default charset, the same one
            // compress used.
            ret = baos.toString();
        } catch (IOException e) {
            // On an IOException, such as input that is not gzip data, ret stays null.
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (gis != null) {
                try {
                    gis.close();
                } catch (IOException e) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     * Creates outputDirectory if needed, then writes each zip entry under it in archive order.
     * Existing files and folders are left alone unless force is true.
     */
    public static void unzip(Context context, String assetName, String outputDirectory, boolean force) throws IOException {
        File file = new File(outputDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        InputStream localInputStream = context.getAssets().open(assetName);
        ZipInputStream localZipInputStream = new ZipInputStream(localInputStream);

        ZipEntry localZipEntry = localZipInputStream.getNextEntry();
        // One 1 MB buffer is reused for every entry.
        byte[] arrayOfByte = new byte[1024 * 1024];

        while (localZipEntry != null) {
            if (localZipEntry.isDirectory()) {
                file = new File(outputDirectory + File.separator + localZipEntry.getName());
                // 文件需要覆盖或者是文件不存在
                if (force || !file.exists()) {
                    // mkdir creates a single level, so it relies on a directory's parent already
                    // existing, for example from an earlier entry.
                    file.mkdir();
                }
            } else {
                file = new File(outputDirectory + File.separator + localZipEntry.getName());
                // 文件需要覆盖或者是文件不存在
                if (force || !file.exists()) {
                    // When force is true and the file exists, FileOutputStream truncates it before
                    // the new content is written.
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    int i;
                    // read returns -1 at the end of the current entry, which ends this entry's
                    // copy. getNextEntry then moves on to the next one.
                    while ((i = localZipInputStream.read(arrayOfByte)) > 0) {
                        fos.write(arrayOfByte, 0, i);
                    }
                    fos.close();
                }
            }
            localZipEntry = localZipInputStream.getNextEntry();
        }
        localZipInputStream.close();
    }

}
