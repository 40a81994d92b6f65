package com.dangdang.reader.dread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Small EPUBs made for a test: three chapters of plain paragraphs with a table of contents
 * (chapter two has an entry for its second section), or the same book with its content
 * encrypted.
 */
final class TestBooks {
    private TestBooks() {
    }

    static final String[] CHAPTERS = {"Chapter One", "Chapter Two", "Chapter Three"};

    /** The words of a chapter's paragraph: they name the chapter and the paragraph. */
    static String paragraph(int chapter, int paragraph) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append("word").append(chapter).append('p').append(paragraph).append(' ');
        }
        return sb.toString().trim();
    }

    static File epub(File dir, String name, boolean encrypted) throws IOException {
        File file = new File(dir, name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            if (encrypted) {
                put(zip, "META-INF/encryption.xml", "<encryption xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"/>");
            }
            StringBuilder manifest = new StringBuilder("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
            StringBuilder spine = new StringBuilder();
            for (int c = 1; c <= CHAPTERS.length; c++) {
                manifest.append("<item id=\"ch").append(c).append("\" href=\"text/ch").append(c)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"ch").append(c).append("\"/>");
                put(zip, "OEBPS/text/ch" + c + ".xhtml", chapter(c));
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package version=\"2.0\" "
                    + "xmlns=\"http://www.idpf.org/2007/opf\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>Test Book</dc:title><dc:creator>Test Author</dc:creator></metadata>"
                    + "<manifest>" + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\"><navMap>"
                    + nav(1, "text/ch1.xhtml", "") + "<navPoint id=\"n2\"><navLabel><text>" + CHAPTERS[1]
                    + "</text></navLabel><content src=\"text/ch2.xhtml\"/>"
                    + nav(4, "text/ch2.xhtml#sec2", "Section Two") + "</navPoint>"
                    + nav(3, "text/ch3.xhtml", "") + "</navMap></ncx>");
        }
        return file;
    }

    private static String nav(int id, String src, String label) {
        String text = label.isEmpty() ? CHAPTERS[id - 1] : label;
        return "<navPoint id=\"n" + id + "\"><navLabel><text>" + text + "</text></navLabel><content src=\"" + src
                + "\"/></navPoint>";
    }

    private static String chapter(int c) {
        StringBuilder body = new StringBuilder("<h1>" + CHAPTERS[c - 1] + "</h1>");
        for (int p = 1; p <= 30; p++) {
            if (p == 16) {
                body.append("<h2 id=\"sec2\">Section Two</h2>");
            }
            body.append("<p>").append(paragraph(c, p)).append("</p>");
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                + CHAPTERS[c - 1] + "</title></head><body>" + body + "</body></html>";
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
