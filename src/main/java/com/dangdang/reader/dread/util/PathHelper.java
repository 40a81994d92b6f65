/*
 * Finds a book's package (.opf) file, either in a folder or as an entry of an EPUB zip, and reads
 * the version attribute of its package element. A read or open failure gives an empty text, the
 * same as a missing file or attribute.
 */
package com.dangdang.reader.dread.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The EPUB version of a book ("version=3.0"), read from its package file; empty when there is none.
 */
public class PathHelper {
    /**
     * Takes the first package tag that has a version attribute; for <package xmlns="..."
     * version="3.0"> group 1 is 3.0.
     */
    private static final Pattern VERSION = Pattern.compile("<package[^>]*\\sversion=\"([^\"]+)\"");

    /** The version of an unpacked book (a folder). */
    public String getPathDetail(String dir) {
        // Looks only at the folder's own files, not its subfolders, and uses the first .opf in the
        // order listFiles returns.
        File folder = new File(dir);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".opf")) {
                    try (InputStream in = new FileInputStream(file)) {
                        return detail(in);
                    } catch (IOException e) {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /** The version of a packed book (an .epub file) made by the given maker. */
    public String getPathDetail(String epubPath, String maker) {
        try (ZipFile zip = new ZipFile(epubPath)) {
            for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Entry names include their folder, so an .opf at any depth in the zip matches;
                // the first one found wins.
                if (entry.getName().endsWith(".opf")) {
                    return detail(zip.getInputStream(entry));
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    private static String detail(InputStream in) throws IOException {
        byte[] data = in.readAllBytes();
        Matcher m = VERSION.matcher(new String(data, StandardCharsets.UTF_8));
        return m.find() ? "version=" + m.group(1) : "";
    }
}
