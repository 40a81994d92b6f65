/*
 * Collects the GIF images shown on a page: setGifCount must run first, because it creates or
 * empties mGifDataList, which setGifInfo then appends to. setGifInfo splits its path into an
 * archive file and a GIF name, reads each matching zip entry fully into memory, decodes it with
 * GifImageDecoder and stores the bitmap with its rectangle. Callers then read the results through
 * getGifDataList.
 */
package com.dangdang.reader.dread.jni;

import android.graphics.Rect;
import android.util.Log;

import com.dangdang.reader.dread.data.GifData;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GifInfoHandler {
    /**
     * Stays null until the first setGifCount call, and gains one entry for each matching zip
     * entry.
     */
    private List<GifData> mGifDataList = null;
    /**
     * Stored exactly as passed; nothing compares it with the list size.
     */
    private int           mGifCount    = 0;

    public List<GifData> getGifDataList() {
        return mGifDataList;
    }

    public int getGifCount() {
        return mGifCount;
    }

    public void setGifCount(int nGifCount) {
        Log.d("readerdev", "GifInfoHandler.java getGifCount() nGifCount: " + nGifCount);
        if (null == mGifDataList) {
            mGifDataList = new ArrayList<GifData>();
        }
        else if (!mGifDataList.isEmpty()) {
            for (int i = 0; i < mGifDataList.size(); i++) {
                // Bitmaps from the previous set are recycled and dropped before the list is
                // cleared, so their pixel memory is freed.
                mGifDataList.get(i).getGifBitmap().recycle();
                mGifDataList.get(i).setGifBitmap(null);
            }
            mGifDataList.clear();
        }
        mGifCount = nGifCount;
    }

    public void setGifInfo(double left, double top, double right, double bottom, String path) {
        Log.d("readerdev", "GifInfoHandler.java setGifInfo()");
        // The int casts truncate toward zero, so a left edge of 10.9 becomes 10.
        Rect gifRect = new Rect();
        gifRect.left = (int) left;
        gifRect.top = (int) top;
        gifRect.right = (int) right;
        gifRect.bottom = (int) bottom;

        // path has the form "<archive path>:<entry path>/<gif name>"
        String strGifName = path.substring(path.lastIndexOf('/') + 1, path.length());
        // For "book.epub:OEBPS/img/a.gif", the archive path is "book.epub" and the GIF name is
        // "a.gif". With no ':' present, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String strFilePath = path.substring(0, path.indexOf(':'));

        ZipFile zipFile = null;
        BufferedInputStream bis = null;
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            zipFile = new ZipFile(strFilePath);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                if (entry == null) {
                    return;
                }
                if (!entry.isDirectory()) {
                    // Matching is by the suffix "/" plus the name, so a root-level entry with no
                    // slash never matches, and same-named GIFs in different folders are each added
                    // with the same gifRect.
                    if (entry.getName().endsWith("/" + strGifName)) {
                        int readSize = 0;
                        byte[] tempbytes = new byte[1024];
                        inputStream = zipFile.getInputStream(entry);
                        bis = new BufferedInputStream(inputStream);
                        baos = new ByteArrayOutputStream();
                        // read returns -1 only at the end of the stream, so the whole entry is
                        // copied into baos.
                        while ((readSize = bis.read(tempbytes, 0, tempbytes.length)) > -1) {
                            baos.write(tempbytes, 0, readSize);
                        }
                        byte[] tmp = baos.toByteArray();

                        GifImageDecoder gifDecoder = new GifImageDecoder();
                        gifDecoder.read(tmp);
                        // Relies on setGifCount having created mGifDataList beforehand.
                        mGifDataList.add(new GifData(gifRect, gifDecoder.getBitmap()));

                        bis.close();
                        bis = null;

                        inputStream.close();
                        inputStream = null;

                        baos.close();
                        baos = null;
                    }
                }
            }
        }
        catch (IOException e) {
            // Streams are closed here only when an IOException interrupted the read; the ZipFile
            // itself is closed in the finally block on every path.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            }
            catch (IOException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
            ThrowableExtension.printStackTrace(e);
        }
        finally {
            // Runs on every exit, including the early return when an entry is null.
            if (zipFile != null) {
                try {
                    zipFile.close();
                }
                catch (IOException e2) {
                    ThrowableExtension.printStackTrace(e2);
                }
            }
        }
    }

}
