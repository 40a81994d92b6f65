/*
 * Copies the reader's asset folders into private storage and answers questions about book files on
 * disk. The first-run copy recurses through an asset folder and writes a marker file once every
 * file is written. The "exists" checks test only that marker. The other methods look at a path
 * alone: whether it is present and readable, whether an EPUB names encryption or rights entries,
 * which id prefix its suffix gives, and what title its file name gives.
 */
package com.dangdang.reader.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.dangdang.reader.DDApplication;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.zframework.util.FileUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/**
 * Where the reader keeps its files (the "read files": fonts and settings copied from the assets on
 * first run, and the offprint files), and checks on book files.
 */
public class BookFileUtils {
    /**
     * Other methods pick from this array by index: 0 is epub, 1 is txt, 2 is pdf. Reordering it
     * changes getBookFile, isProtectedFile and getIdPrefix.
     */
    public static final String[] SUPPORTED_SUFFIXES = {".epub", ".txt", ".pdf"};
    private static final String READ_FILES = "read_files";
    private static final String OFFPRINT_FILES = "offprint_files";
    /** Written last by a copy, so a half-done copy does not count as present. */
    private static final String DONE_MARKER = ".copied";

    /**
     * Every folder here hangs off the global application's internal files folder, so these methods
     * need the application to be created first.
     */
    private static File filesDir() {
        return DDApplication.getApplication().getFilesDir();
    }

    public static String getReadFileDir() {
        // The trailing separator lets callers append names directly, as getTypefacePath does; the
        // result is "<files>/read_files/fonts/default.ttf".
        return new File(filesDir(), READ_FILES).getAbsolutePath() + File.separator;
    }

    public static String getOffprintFileDir() {
        return new File(filesDir(), OFFPRINT_FILES).getAbsolutePath() + File.separator;
    }

    public static boolean isReadFileExists() {
        // Presence rests on the marker alone. A folder left with some files but no marker counts
        // as absent and is copied again.
        return new File(getReadFileDir(), DONE_MARKER).exists();
    }

    public static boolean isOffprintFileExists() {
        return new File(getOffprintFileDir(), DONE_MARKER).exists();
    }

    public static void prepareReadFileDir() {
        new File(getReadFileDir()).mkdirs();
    }

    public static boolean copyReadFiles(Context context) {
        return copyAssetDir(context.getAssets(), READ_FILES, new File(getReadFileDir()));
    }

    public static boolean copyOffprintFiles(Context context) {
        return copyAssetDir(context.getAssets(), OFFPRINT_FILES, new File(getOffprintFileDir()));
    }

    /** Copies an asset folder (whatever the app ships in it) and marks the copy done. */
    private static boolean copyAssetDir(AssetManager assets, String assetDir, File target) {
        try {
            copyAssets(assets, assetDir, target);
            // createNewFile returns false when the marker already exists, so the exists() check
            // makes a repeated copy still report success.
            return new File(target, DONE_MARKER).createNewFile() || new File(target, DONE_MARKER).exists();
        } catch (IOException e) {
            // On a failed copy no marker is written and false is returned. Files copied before the
            // failure stay on disk but do not count as present.
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        target.mkdirs();
        // When the asset manager returns null for a listing, the target folder is still created
        // and left empty.
        String[] names = assets.list(path);
        if (names == null) {
            return;
        }
        for (String name : names) {
            String child = path + "/" + name;
            String[] grandChildren = assets.list(child);
            // An entry that lists children is copied by recursion into a subfolder of the same
            // name; any other entry is copied as a single file.
            if (grandChildren != null && grandChildren.length > 0) {
                copyAssets(assets, child, new File(target, name));
            } else {
                // Try-with-resources closes both streams even when a read or write throws. An
                // existing target file is overwritten.
                try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(new File(target, name))) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, and the loop also stops on 0. Each
                    // pass writes only the n bytes actually read.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    public static boolean deleteFile(File file) {
        return FileUtils.deleteFile(file);
    }

    /** The reader's own typeface, among the read files. */
    public static String getTypefacePath() {
        return getReadFileDir() + "fonts" + File.separator + "default.ttf";
    }

    /** The typeface chosen in the fonts screen, or the reader's own one. */
    public static String getFontPath() {
        // Returns exactly the same path as getTypefacePath.
        return getTypefacePath();
    }

    public static boolean isFilePresent(String path) {
        // A null path gives false. Surrounding spaces are trimmed before the disk check, so "
        // /a.epub " finds /a.epub.
        return path != null && new File(path.trim()).exists();
    }

    /** A book file that can be opened: a readable, non-empty file or an unpacked book folder. */
    public static boolean isFileValid(String path) {
        // The path must be non-null here; trim() on null throws.
        File file = new File(path.trim());
        // Any folder passes, whatever it holds. A file must hold at least one byte and be
        // readable.
        return file.isDirectory() || (file.isFile() && file.length() > 0 && file.canRead());
    }

    /** The book file of a product inside its folder: the product id with the epub suffix. */
    public static File getBookFile(String dir, String productId, Book3.BookType type) {
        // The name is always the product id plus ".epub": dir "/books" with id "123" gives
        // "/books/123.epub".
        return new File(dir, productId + SUPPORTED_SUFFIXES[0]);
    }

    /** An EPUB whose content is encrypted (it names an encryption or rights file). */
    public static boolean isProtectedFile(String path) {
        // The suffix check ignores case, so "Book.EPUB" is looked into, while a .txt or .pdf is
        // never protected.
        if (path == null || !path.toLowerCase().endsWith(SUPPORTED_SUFFIXES[0])) {
            return false;
        }
        // The zip is closed by try-with-resources. A file that cannot be opened as a zip counts as
        // not protected.
        try (ZipFile zip = new ZipFile(path)) {
            return zip.getEntry("META-INF/encryption.xml") != null || zip.getEntry("META-INF/rights.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** Imported books get ids by their kind: epub_third_id_, txt_id_ or pdf_id_. */
    public static String getIdPrefix(String path) {
        // Lower-casing first makes "Notes.TXT" give "txt_id_". The path must be non-null.
        String lower = path.toLowerCase();
        if (lower.endsWith(SUPPORTED_SUFFIXES[1])) {
            return "txt_id_";
        } else if (lower.endsWith(SUPPORTED_SUFFIXES[2])) {
            return "pdf_id_";
        }
        // An .epub and any other suffix both end up here and get the epub prefix.
        return "epub_third_id_";
    }

    /** The file name without folder and suffix. */
    public static String getBookTitle(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that only starts with a dot whole: ".hidden" stays
        // ".hidden", while "book.v2.epub" gives "book.v2".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
