/*
 * Extracts zip archives into a folder in two ways. The instance method unzip uses java.util.zip,
 * can be stopped between entries through cancel, and turns any failure into a ReaderException. The
 * static extractZip uses the Apache zip reader with GBK entry names and reports failure as false.
 * Both reject any entry whose path climbs above the target folder via isContainedEntryName.
 */
package com.dangdang.reader.dread.util;

import com.ralrato.reader.base.error.ReaderException;
import com.dangdang.zframework.log.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
    /**
     * Set by cancel and read once at the start of each entry, so the entry being copied finishes
     * first; nothing resets it, so later unzip calls on this instance fail at their first entry.
     */
    private boolean cancelled = false;

    /**
     * 解压zip文件
     * @param zipFileSrc
     * @param descDir
     * @throws ReaderException
     */
    @SuppressWarnings({ "resource", "unchecked", "rawtypes" })
    public void unzip(String zipFileSrc,String descDir) throws ReaderException
    {
        ZipFile zip = null;
        try
        {
            // 打开压缩文件
            zip = new ZipFile(zipFileSrc);
            // 获取ZIP文件里所有的entry
            Enumeration enu = zip.entries();
            while (enu.hasMoreElements())
            {
                if(cancelled)
                {
                    Logger.info(getClass().getSimpleName(), " mCancel == true ");
                    // This is caught by the outer catch below and rethrown as a new
                    // ReaderException whose message is the string form of this one.
                    throw new ReaderException(" unzip not finish ");
                }
                ZipEntry zipEntry = (ZipEntry) enu.nextElement();
                // Checked before anything is written for this entry; files from earlier entries
                // stay on disk when the check fails.
                if (!isContainedEntryName(zipEntry.getName()))
                {
                    throw new ReaderException(" invalid zip entry: " + zipEntry.getName());
                }
                // 如果是文件夹时
                if (zipEntry.isDirectory())
                {
                    // Folders come from each file's parent being created below, so directory
                    // entries need no work.
                    continue;
                }

                // 读写文件
                final File file = new File(descDir + zipEntry.getName());
                final File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream in = null;
                OutputStream out = null;
                try
                {
                    // 获取entry的输入流
                    in = zip.getInputStream(zipEntry);
                    // 获取entry的输出流
                    out = new FileOutputStream(descDir + zipEntry.getName());
                    // Copies in 6 KB chunks; read returns -1 at the end of the entry, which ends
                    // the loop.
                    final byte[] buf = new byte[6 * 1024];
                    int len;
                    // 读取流并写入文件
                    while ((len = in.read(buf, 0, buf.length)) > 0)
                    {
                        out.write(buf, 0, len);
                    }
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                    throw new ReaderException(String.valueOf(e));
                }
                finally
                {
                    // 关闭流
                    if (in != null)
                    {
                        // Closing in finally frees both streams even when copying fails; an
                        // IOException from close reaches the outer catch.
                        in.close();
                    }
                    if (out != null)
                    {
                        out.close();
                    }
                }
            }
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
            throw new ReaderException(String.valueOf(e));
        }
        finally
        {
            if (zip != null)
            {
                try
                {
                    // A failed close is only logged, so it neither replaces an exception already
                    // thrown nor fails a finished extraction.
                    zip.close();
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public void cancel(){
        cancelled = true;
    }

    public static boolean extractZip(File sourceZip, String extractFolder){
         org.apache.tools.zip.ZipFile zipFile = null;
        try {
            // Entry names are decoded as GBK; an archive that cannot be opened yields false.
            zipFile = new org.apache.tools.zip.ZipFile(sourceZip, "GBK");
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        boolean success = true;
        Enumeration entries = zipFile.getEntries();
        byte[] buffer = new byte[1024];
        while(entries.hasMoreElements()){
            org.apache.tools.zip.ZipEntry entry = (org.apache.tools.zip.ZipEntry) entries.nextElement();
            // An escaping entry stops extraction with false, leaving entries already written in
            // place.
            if (!isContainedEntryName(entry.getName())) {
                success = false;
                break;
            }
            if ( entry.isDirectory() ) {
                // mkdir creates only the last folder of the path, so this relies on its parent
                // already existing.
                String dirEntry = extractFolder+entry.getName();
                dirEntry.trim();
                File newDir = new File(dirEntry);
                newDir.mkdir();
                continue;
            }
            File file = resolveEntryFile(extractFolder, entry.getName());
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
                success = false;
                break;
            }
            OutputStream out = new BufferedOutputStream(fout);
            InputStream in = null;
            try {
                in = new BufferedInputStream(zipFile.getInputStream(entry));
                while(true){
                    final int numBytes = in.read(buffer, 0, 1024);
                    if(numBytes == -1)
                        break;
                    out.write(buffer, 0, numBytes);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                success = false;
                break;
            }
        }
        // 出错时直接返回，不关闭压缩文件
        if (!success) {
            return false;
        }
        // Reached only when every entry succeeded; a close failure alone still turns the result
        // false.
        try {
            zipFile.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            success = false;
        }
        return success;
    }


    /**
     * Tracks folder depth across segments split on / or \: a named segment adds one, ".."
     * subtracts one, and empty or "." segments are ignored; dropping below zero means the path
     * leaves the root. Example: "a/../b" goes 1, 0, 1 and passes, while "a/../../x" goes 1, 0, -1
     * and fails; null fails.
     */
    private static boolean isContainedEntryName(String entryName) {
        if (entryName == null) {
            return false;
        }
        int depth = 0;
        for (String part : entryName.split("[/\\\\]")) {
            if (part.equals("..")) {
                if (--depth < 0) {
                    return false;
                }
            } else if (part.length() > 0 && !part.equals(".")) {
                depth++;
            }
        }
        return true;
    }

    /**
     * Builds the file under root from a "/"-separated entry name, creating every folder above it
     * with mkdirs; e.g. root "/r" and "OEBPS/text/a.html" create "/r/OEBPS/text" and return
     * "/r/OEBPS/text/a.html". A one-segment name resolves directly under root and creates nothing.
     */
    public static File resolveEntryFile(String root, String entryName){
        File file;
        String[] names = entryName.split("/");
        file = new File(root);
        if(names.length > 1){
            for (int i=0; i<names.length-1; ++i){
                final String name = names[i];
                file = new File(file, name);
            }
            if(!file.exists())
                file.mkdirs();
            String fileName = names[names.length-1];
            file = new File(file, fileName);
        }
        else
            file = new File(file, entryName);
        return file;
    }
}
