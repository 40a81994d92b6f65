/*
 * Starts the reading screen for a book by packing its details into an explicit Intent. A caller
 * either fills a ReaderOptions itself and calls open, or passes a shelf's ReaderParams to
 * openReader, which copies some of them into a fresh ReaderOptions and then calls open. open reads
 * each option field directly, even though the fields are private, because nested classes share
 * private access in Java. It puts each value under its EXTRA_ key, adds the caller's class name
 * and starts ReadMainActivity.
 */
package com.dangdang.reader.dread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a book in the reader. The app fills the options (or the shelf's parameters) and calls
 * open(); the reader's screen (ReadMainActivity) gets them as the extras named here.
 */
public class ReaderConfig {
    /**
     * Each EXTRA_ key names one Intent extra that open sets. The keys are plain strings, so two
     * keys with the same text would overwrite each other's value.
     */
    public static final String EXTRA_FILE_PATH = "reader_file_path";
    public static final String EXTRA_BOOK_ID = "reader_book_id";
    public static final String EXTRA_BOOK_NAME = "reader_book_name";
    public static final String EXTRA_AUTHOR = "reader_author";
    public static final String EXTRA_USER_ID = "reader_user_id";
    public static final String EXTRA_COVER_URL = "reader_cover_url";
    /** Whether the book is not bought: a trial, whose end offers the purchase. */
    public static final String EXTRA_ENCRYPTED = "reader_encrypted";
    /** The chapter to open at (from 0), as text; empty for the first. */
    public static final String EXTRA_POSITION = "reader_position";
    /**
     * Read type and mode go out as int extras, not strings.
     */
    public static final String EXTRA_READ_TYPE = "reader_read_type";
    public static final String EXTRA_MODE = "reader_mode";
    public static final String EXTRA_CACHE_DIR = "reader_cache_dir";
    public static final String EXTRA_KEY = "reader_key";
    /** The screen that opened the reader (its class name). */
    public static final String EXTRA_FROM = "reader_from";

    /** What the app tells the reader about the book it opens. */
    public static class ReaderOptions {
        /**
         * Starts at 1, so a caller that never sets it sends 1. openReader always overwrites it
         * with the shelf's openType.
         */
        private int readType = 1;
        private String author;
        private String userId;
        private String cacheDir;
        private String filePath;
        private String bookId;
        private String bookName;
        private String coverUrl;
        private String key;
        /**
         * Defaults to false, so a book counts as bought unless this is set.
         */
        private boolean encrypted;
        /**
         * Null unless set, and it is put into the Intent as it is.
         */
        private String position;
        /**
         * Starts at 1, and openReader never sets it, so books opened from the shelf always go with
         * mode 1.
         */
        private int mode = 1;

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /** What the reader's own shelf tells it about a book it opens. */
    public static class ReaderParams {
        private String bookPath;
        private String originalPath;
        private String productId;
        private String editionId;
        private boolean full;
        private int openType;
        private boolean fullBook;
        private int openMode;
        private String coverPath;
        private int pageMode;
        private int readStyle;
        private String lastPosition;
        private float price;
        private String extra;
        private String author;
        private String publisher;
        private String format;
        private String source;

        public void setBookPath(String bookPath) {
            this.bookPath = bookPath;
        }

        public void setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setEditionId(String editionId) {
            this.editionId = editionId;
        }

        /** True for a book that may be read in full, false for a trial. */
        public void setTry(boolean full) {
            this.full = full;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public void setFullBook(boolean fullBook) {
            this.fullBook = fullBook;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setPageMode(int pageMode) {
            this.pageMode = pageMode;
        }

        public void setReadStyle(int readStyle) {
            this.readStyle = readStyle;
        }

        public void setLastPosition(String lastPosition) {
            this.lastPosition = lastPosition;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /** Starts the reading screen with the book of the options. */
    public void open(Context context, ReaderOptions options) {
        // The Intent names ReadMainActivity explicitly, so only that screen can be started by it.
        Intent intent = new Intent(context, ReadMainActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, options.filePath);
        intent.putExtra(EXTRA_BOOK_ID, options.bookId);
        intent.putExtra(EXTRA_BOOK_NAME, options.bookName);
        intent.putExtra(EXTRA_AUTHOR, options.author);
        intent.putExtra(EXTRA_USER_ID, options.userId);
        intent.putExtra(EXTRA_COVER_URL, options.coverUrl);
        // Goes out as a boolean extra. Null strings among the other options are put into the
        // Intent unchanged.
        intent.putExtra(EXTRA_ENCRYPTED, options.encrypted);
        intent.putExtra(EXTRA_POSITION, options.position);
        intent.putExtra(EXTRA_READ_TYPE, options.readType);
        intent.putExtra(EXTRA_MODE, options.mode);
        intent.putExtra(EXTRA_CACHE_DIR, options.cacheDir);
        intent.putExtra(EXTRA_KEY, options.key);
        // Uses the caller's runtime class. An Activity subclass gives its own full name, and a
        // Service or application context gives that class's name.
        intent.putExtra(EXTRA_FROM, context.getClass().getName());
        // Android needs FLAG_ACTIVITY_NEW_TASK when a Context that is not an Activity starts an
        // activity, because there is no task to put it in. A caller that is an Activity starts the
        // reader in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a book of the reader's shelf: a trial is opened as a book not bought. */
    public void openReader(Context context, ReaderParams params) {
        // A fresh ReaderOptions, so readType and mode both start at 1 before the copy.
        ReaderOptions options = new ReaderOptions();
        options.setFilePath(params.bookPath);
        // The shelf's product id is sent as the book id.
        options.setBookId(params.productId);
        options.setAuthor(params.author);
        // The shelf's cover path is sent as the cover URL option.
        options.setCoverUrl(params.coverPath);
        // A trial (full false) gives encrypted true, and full true gives false. full defaults to
        // false, so params never given setTry(true) open as a trial.
        options.setEncrypted(!params.full);
        options.setPosition(params.lastPosition);
        // Replaces the default of 1. If openType was never set, 0 is sent.
        options.setReadType(params.openType);
        open(context, options);
    }
}
