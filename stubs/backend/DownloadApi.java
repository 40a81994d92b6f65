/*
 * Stand-in for the file downloads of the app's server (part of the backend stand-in): serves
 * each book of seed/download.json as an EPUB under /download/book_<id>.epub, and its trial, the
 * first chapter alone, under /download/book_<id>_trial.epub. An EPUB is a zip: the mimetype
 * stored first, META-INF/container.xml, the OPF, the NCX and one XHTML file a chapter, with the
 * book's title and author from seed/read.json. A Range header ("bytes=a-b", "bytes=a-",
 * "bytes=-n") is answered with 206 and those bytes, as the download module's threads ask for
 * them; a range past the end with 416. A bought book is served as the app's AesZipCrypto reads it,
 * under /download/book_<id>_bought.epub: each entry of the full EPUB encrypted with AES/CBC/PKCS5
 * (key the SHA-256 of the book's key, IV sixteen '0's), and the book's key (the MD5 of the full
 * EPUB) comes to the buyer wrapped the same way under the SHA-256 of "bookId-userId", in Base64.
 * The reader's fonts of seed/reader.json are served from seed/fonts under /download/fonts/<file>,
 * and the seed's book cover, one plain placeholder, from seed/covers under /download/covers/book.png.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.escape;

public final class DownloadApi implements Backend.Part {
    /** The files served, by name. */
    private static final Map<String, byte[]> FILES = files();

    @Override
    public void register(Backend backend) {
        for (Map.Entry<String, byte[]> file : FILES.entrySet()) {
            backend.route("/download/" + file.getKey(), request -> serve(request, file.getValue()));
        }
    }

    /** The MD5 (hex) of the file served under the name; "" when none is. */
    public static String md5(String name) {
        byte[] file = FILES.get(name);
        return file == null ? "" : Backend.hex("MD5", file);
    }

    /** The length of the file served under the name. */
    public static int size(String name) {
        return FILES.get(name).length;
    }

    private static Map<String, byte[]> files() {
        Map<Integer, JsonObject> catalogue = new LinkedHashMap<>();
        for (JsonElement e : Backend.seed("read").getAsJsonArray("books")) {
            catalogue.put(e.getAsJsonObject().get("bookId").getAsInt(), e.getAsJsonObject());
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (JsonElement e : Backend.seed("download").getAsJsonArray("books")) {
            int id = e.getAsJsonObject().get("bookId").getAsInt();
            JsonArray chapters = e.getAsJsonObject().getAsJsonArray("chapters");
            byte[] full = epub(catalogue.get(id), chapters, chapters.size());
            files.put("book_" + id + ".epub", full);
            files.put("book_" + id + "_trial.epub", epub(catalogue.get(id), chapters, 1));
            files.put("book_" + id + "_bought.epub", encrypted(full, Backend.hex("MD5", full)));
        }
        for (JsonElement e : Backend.seed("reader").getAsJsonArray("fonts")) {
            String name = "fonts/" + e.getAsJsonObject().get("file").getAsString();
            files.put(name, seedFile(name));
        }
        files.put("covers/book.png", seedFile("covers/book.png"));
        return files;
    }

    /** A file of stubs/backend/seed, as the build puts it beside the seed's JSON. */
    private static byte[] seedFile(String name) {
        try (InputStream in = DownloadApi.class.getResourceAsStream("/backend/seed/" + name)) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new IllegalStateException(name, ex);
        }
    }

    /** The bought book's key (the MD5 of its full EPUB) as its buyer gets it: AesZipCrypto's secretKey. */
    public static String secretKey(int bookId, String userId) {
        byte[] wrapped = aes(bookId + "-" + userId, md5("book_" + bookId + ".epub").getBytes(StandardCharsets.US_ASCII));
        return Base64.getEncoder().encodeToString(wrapped);
    }

    /** The EPUB with each entry encrypted (the books here hold text only, which the app decrypts all of). */
    private static byte[] encrypted(byte[] epub, String key) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(epub)); ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                put(zip, new ZipEntry(entry.getName()), aes(key, in.readAllBytes()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** AES/CBC/PKCS5 under the SHA-256 of the key text, with the app's IV of sixteen '0's. */
    private static byte[] aes(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.US_ASCII)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The book with its first {@code count} chapters. */
    private static byte[] epub(JsonObject book, JsonArray chapters, int count) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry stored = new ZipEntry("mimetype");
            stored.setMethod(ZipEntry.STORED);
            stored.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            stored.setCrc(crc.getValue());
            put(zip, stored, mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                    + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int c = 1; c <= count; c++) {
                JsonObject chapter = chapters.get(c - 1).getAsJsonObject();
                String title = escape(chapter.get("title").getAsString());
                StringBuilder body = new StringBuilder("<h1>" + title + "</h1>");
                for (JsonElement paragraph : chapter.getAsJsonArray("text")) {
                    body.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
                }
                put(zip, "OEBPS/chapter" + c + ".xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html "
                        + "xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head><body>" + body
                        + "</body></html>");
                manifest.append("<item id=\"c").append(c).append("\" href=\"chapter").append(c)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(c).append("\"/>");
                nav.append("<navPoint id=\"n").append(c).append("\" playOrder=\"").append(c).append("\"><navLabel><text>")
                        .append(title).append("</text></navLabel><content src=\"chapter").append(c).append(".xhtml\"/></navPoint>");
            }
            String title = escape(book.get("bookName").getAsString());
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package version=\"2.0\" "
                    + "xmlns=\"http://www.idpf.org/2007/opf\" unique-identifier=\"id\"><metadata "
                    + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">book-" + book.get("bookId")
                    + "</dc:identifier><dc:title>" + title + "</dc:title><dc:creator>" + escape(book.get("author").getAsString())
                    + "</dc:creator><dc:language>zh</dc:language></metadata><manifest>" + manifest
                    + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                    + "version=\"2005-1\"><docTitle><text>" + title + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        put(zip, new ZipEntry(name), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Entries carry a fixed time, so that a book's bytes (and MD5) are the same at every start. */
    private static void put(ZipOutputStream zip, ZipEntry entry, byte[] data) throws IOException {
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    private static Backend.Raw serve(Backend.Request request, byte[] file) {
        String type = "application/octet-stream";
        String range = request.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return new Backend.Raw(type, file);
        }
        String[] bounds = range.substring("bytes=".length()).split("-", 2);
        long from;
        long to;
        if (bounds[0].isEmpty()) {
            from = Math.max(0, file.length - Long.parseLong(bounds[1]));
            to = file.length - 1;
        } else {
            from = Long.parseLong(bounds[0]);
            to = bounds[1].isEmpty() ? file.length - 1 : Math.min(Long.parseLong(bounds[1]), file.length - 1);
        }
        if (from >= file.length || from > to) {
            return new Backend.Raw(416, type, new byte[0]);
        }
        return new Backend.Raw(206, type, Arrays.copyOfRange(file, (int) from, (int) to + 1));
    }
}
