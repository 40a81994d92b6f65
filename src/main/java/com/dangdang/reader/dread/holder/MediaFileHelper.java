/*
 * Extracts a media file embedded in an EPUB into the app cache under a hashed name, reuses it on
 * later calls and remembers the last file so release can delete it.
 */
package com.dangdang.reader.dread.holder;

import com.dangdang.reader.DDApplication;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.dangdang.zframework.util.HashUtils;

import java.io.File;

/**
 * Takes the audio and video files of a book out of it, into the cache, so a player can open them.
 */
public class MediaFileHelper {

    public enum MediaType {
        Audio, Video
    }

    private File lastFile;

    /** The file of the media on disk; taken out of the book on first use. Null when it can't be. */
    public String getLocalPath(MediaType type, String src, String bookFile) {
        File dir = new File(DDApplication.getApplication().getCacheDir(), "media");
        dir.mkdirs();
        // Hashing the book path with the source gives one stable name per media item, so the same
        // item of the same book is extracted once; the extension follows the type.
        File file = new File(dir, HashUtils.hash(bookFile + src) + (type == MediaType.Video ? ".mp4" : ".mp3"));
        if (!file.exists()) {
            EpubWrap wrap = new EpubWrap();
            // Null when the book won't open or the entry can't be written to disk.
            if (wrap.openFile(bookFile) != EpubWrap.OPEN_OK || !wrap.saveFileToDisk(src, file.getAbsolutePath())) {
                return null;
            }
        }
        // Also set when the file was already cached, so release deletes it too. Only the latest
        // file is tracked; earlier ones stay on disk.
        lastFile = file;
        return file.getAbsolutePath();
    }

    /** Drops the file taken out last. */
    public void release() {
        if (lastFile != null) {
            lastFile.delete();
            lastFile = null;
        }
    }
}
