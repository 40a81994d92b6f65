/*
 * Stand-in for the reader's native EPUB engine (the JNI side of com.dangdang.reader.dread.jni),
 * which can't be had. It opens a plain EPUB with the JDK's zip and the platform's XML parser:
 * META-INF/container.xml, the OPF (metadata, manifest, spine), the NCX table of contents, and each
 * XHTML chapter turned into paragraphs of text. An EPUB with encrypted content
 * (META-INF/encryption.xml or rights.xml) is refused: DRM books stay closed.
 */
package com.dangdang.reader.dread.jni;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EpubWrap {
    public static final int OPEN_OK = 0;
    public static final int ERROR_FILE = -1;
    public static final int ERROR_DRM = -2;
    public static final int ERROR_FORMAT = -3;

    /** One entry of the table of contents: its label, target (path#anchor) and depth (0 = top). */
    public static class NavEntry {
        public final String label;
        public final String src;
        public final int level;

        NavEntry(String label, String src, int level) {
            this.label = label;
            this.src = src;
            this.level = level;
        }
    }

    /** A chapter as text: paragraphs, which of them are headings, and where each anchor starts. */
    public static class ChapterText {
        public final List<String> paragraphs = new ArrayList<String>();
        public final List<Boolean> headings = new ArrayList<Boolean>();
        public final Map<String, Integer> anchors = new HashMap<String, Integer>();

        /** The chapter's text: the paragraphs joined by line breaks; element indexes count in it. */
        public String text() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < paragraphs.size(); i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(paragraphs.get(i));
            }
            return sb.toString();
        }
    }

    private String path;
    private String title = "";
    private String author = "";
    private final List<String> spine = new ArrayList<String>();
    private final List<NavEntry> navEntries = new ArrayList<NavEntry>();
    private final Map<String, ChapterText> chapters = new HashMap<String, ChapterText>();

    /** Opens the book; OPEN_OK or one of the ERROR_ codes. */
    public int openFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return ERROR_FILE;
        }
        try (ZipFile zip = new ZipFile(file)) {
            if (zip.getEntry("META-INF/encryption.xml") != null || zip.getEntry("META-INF/rights.xml") != null) {
                return ERROR_DRM;
            }
            String opfPath = findOpf(zip);
            if (opfPath == null) {
                return ERROR_FORMAT;
            }
            this.path = path;
            readOpf(zip, opfPath);
            return spine.isEmpty() ? ERROR_FORMAT : OPEN_OK;
        } catch (IOException e) {
            return ERROR_FILE;
        } catch (Exception e) {
            return ERROR_FORMAT;
        }
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    /** The spine: chapter paths inside the zip, in reading order. */
    public List<String> getSpine() {
        return spine;
    }

    public List<NavEntry> getNavEntries() {
        return navEntries;
    }

    public synchronized ChapterText getChapterText(String chapterPath) {
        ChapterText text = chapters.get(chapterPath);
        if (text == null) {
            text = new ChapterText();
            try (ZipFile zip = new ZipFile(path)) {
                byte[] data = readEntry(zip, chapterPath);
                if (data != null) {
                    parseChapter(new String(data, StandardCharsets.UTF_8), text);
                }
            } catch (Exception e) {
                // an unreadable chapter shows as empty
            }
            chapters.put(chapterPath, text);
        }
        return text;
    }

    /** Writes one file of the book (a path inside the zip) to the given file. */
    public boolean saveFileToDisk(String innerPath, String target) {
        try (ZipFile zip = new ZipFile(path)) {
            byte[] data = readEntry(zip, innerPath);
            if (data == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readEntry(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return null;
        }
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static XmlPullParser parser(byte[] data) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(new String(data, StandardCharsets.UTF_8)));
        return parser;
    }

    private static String findOpf(ZipFile zip) throws Exception {
        byte[] container = readEntry(zip, "META-INF/container.xml");
        if (container == null) {
            return null;
        }
        XmlPullParser p = parser(container);
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG && "rootfile".equals(p.getName())) {
                return p.getAttributeValue(null, "full-path");
            }
        }
        return null;
    }

    private static String resolve(String base, String href) {
        String dir = base.contains("/") ? base.substring(0, base.lastIndexOf('/') + 1) : "";
        String joined = dir + href;
        List<String> parts = new ArrayList<String>();
        for (String part : joined.split("/")) {
            if ("..".equals(part) && !parts.isEmpty()) {
                parts.remove(parts.size() - 1);
            } else if (part.length() > 0 && !".".equals(part)) {
                parts.add(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private void readOpf(ZipFile zip, String opfPath) throws Exception {
        Map<String, String> manifest = new HashMap<String, String>();
        List<String> spineIds = new ArrayList<String>();
        String ncxId = null;
        XmlPullParser p = parser(readEntry(zip, opfPath));
        String textOf = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                String name = p.getName();
                if (name.endsWith("title") || name.endsWith("creator")) {
                    textOf = name.endsWith("title") ? "title" : "creator";
                } else if ("item".equals(name)) {
                    manifest.put(p.getAttributeValue(null, "id"), resolve(opfPath, p.getAttributeValue(null, "href")));
                } else if ("spine".equals(name)) {
                    ncxId = p.getAttributeValue(null, "toc");
                } else if ("itemref".equals(name)) {
                    spineIds.add(p.getAttributeValue(null, "idref"));
                }
            } else if (e == XmlPullParser.TEXT && textOf != null) {
                if ("title".equals(textOf) && title.isEmpty()) {
                    title = p.getText().trim();
                } else if ("creator".equals(textOf) && author.isEmpty()) {
                    author = p.getText().trim();
                }
            } else if (e == XmlPullParser.END_TAG) {
                textOf = null;
            }
        }
        for (String id : spineIds) {
            String href = manifest.get(id);
            if (href != null) {
                spine.add(href);
            }
        }
        String ncxPath = ncxId == null ? null : manifest.get(ncxId);
        if (ncxPath != null) {
            readNcx(zip, ncxPath);
        }
    }

    private void readNcx(ZipFile zip, String ncxPath) throws Exception {
        byte[] data = readEntry(zip, ncxPath);
        if (data == null) {
            return;
        }
        XmlPullParser p = parser(data);
        int level = -1;
        boolean inLabel = false;
        String label = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                if ("navPoint".equals(p.getName())) {
                    level++;
                    label = null;
                } else if ("navLabel".equals(p.getName())) {
                    inLabel = true;
                } else if ("content".equals(p.getName())) {
                    String src = p.getAttributeValue(null, "src");
                    if (src != null) {
                        navEntries.add(new NavEntry(label == null ? "" : label, resolve(ncxPath, src), Math.max(level, 0)));
                    }
                }
            } else if (e == XmlPullParser.TEXT && inLabel && p.getText().trim().length() > 0) {
                label = p.getText().trim();
            } else if (e == XmlPullParser.END_TAG) {
                if ("navLabel".equals(p.getName())) {
                    inLabel = false;
                } else if ("navPoint".equals(p.getName())) {
                    level--;
                }
            }
        }
    }

    /** Block elements end a paragraph; h1-h6 are headings; an id marks an anchor at that point. */
    private static void parseChapter(String xhtml, ChapterText text) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xhtml.replaceAll("<!DOCTYPE[^>]*>", "").replace("&nbsp;", "\u00a0")));
        StringBuilder current = new StringBuilder();
        boolean heading = false;
        boolean inBody = false;
        int offset = 0;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                String name = p.getName().toLowerCase();
                if ("body".equals(name)) {
                    inBody = true;
                }
                String id = p.getAttributeValue(null, "id");
                if (isBlock(name)) {
                    offset = flush(text, current, heading, offset);
                    heading = name.length() == 2 && name.charAt(0) == 'h' && Character.isDigit(name.charAt(1));
                }
                if (id != null && inBody) {
                    text.anchors.put(id, offset + current.length());
                }
            } else if (e == XmlPullParser.TEXT && inBody) {
                String t = p.getText().replaceAll("\\s+", " ");
                if (current.length() == 0) {
                    t = t.replaceAll("^ ", "");
                }
                current.append(t);
            } else if (e == XmlPullParser.END_TAG) {
                String name = p.getName().toLowerCase();
                if (isBlock(name)) {
                    offset = flush(text, current, heading, offset);
                    heading = false;
                }
            }
        }
        flush(text, current, heading, offset);
    }

    private static boolean isBlock(String name) {
        return "p".equals(name) || "div".equals(name) || "br".equals(name) || "li".equals(name)
                || "blockquote".equals(name) || (name.length() == 2 && name.charAt(0) == 'h' && Character.isDigit(name.charAt(1)));
    }

    /** Ends the paragraph being read; returns the offset where the next one starts. */
    private static int flush(ChapterText text, StringBuilder current, boolean heading, int offset) {
        String paragraph = current.toString().trim();
        current.setLength(0);
        if (paragraph.isEmpty()) {
            return offset;
        }
        text.paragraphs.add(paragraph);
        text.headings.add(heading);
        return offset + paragraph.length() + 1;
    }
}
