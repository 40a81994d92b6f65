/*
 * Static helpers that build storage paths for downloaded books and app folders, copy and write
 * files, keep key-value pairs in properties files, and format or log storage sizes. Directory
 * helpers use external storage when it is mounted, fall back to the app cache otherwise, and
 * create folders on demand. Write and copy helpers log exceptions and report failure by returning
 * false or null instead of throwing. The properties helpers create a missing file first, then read
 * it, change it in memory and rewrite the whole file.
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.facebook.stetho.common.LogUtil;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AndroidUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import com.dangdang.reader.util.IoUtils;

public class FileUtils2 {

    public final static String downloadDirName = "download";
    public final static String cacheDirName = "cache";
    public final static String iconDirName = "icon";
    public final static String appDataPath = "Android/data/" + AndroidUtils2.getPackageName();

    /**
     * Returns a full path whose folder has been created if it was missing; the file itself is not
     * created. dir is relative to StorageUtils2.getExternalFilesPath(context).
     */
    public static String buildBookFilePath(Context context, String extName, int fileId, String bookName,
                                           String fileType, String dir) {
        // The name is built as prefix_fileId_chineseChars.ext (the ext of the book's URL, which the
        // callers pass). The directory is created under the app's external files path when missing.
        String bookFileName = extName + "_" + fileId + "_" + StringUtils.extractChinese(bookName)
                + FileNameUtils.withPrefix(".", MimeTypeMap.getFileExtensionFromUrl(fileType));
        AppLogger.info("bookFileName---" + bookFileName);
        File file = new File(StorageUtils2.getExternalFilesPath(context), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/").concat(bookFileName);
    }
    //读取epub 的下载地址
    public static String getDownloadEpubPath(Context context , int bookId){
        // The value of App.getmUserId() and bookId are joined with no separator. Neither this
        // method nor getDecryptionEpubPath creates its folder.
        return context.getFilesDir().getAbsolutePath() + "/lemondownload/" + App.getmUserId() + bookId + ".epub";
    }
    //读取epub解密后的地址
    public static String getDecryptionEpubPath(Context context , int bookId){
        // Uses the same file name as getDownloadEpubPath but a different folder, so one book's
        // download and its decrypted copy share a name.
        return context.getFilesDir().getAbsolutePath() + "/decryption/" + App.getmUserId() + bookId + ".epub";
    }

    public static String getExternalFilePath(String name){
        // Resolves name under the external storage root without checking that storage is mounted
        // or that the file exists.
        return new File(Environment.getExternalStorageDirectory(),name).getAbsolutePath();
    }
    /**
     * Differs from buildBookFilePath in three ways: the prefix is the int from, fileType is used
     * as the extension as given rather than read from a URL, and the folder sits under
     * StorageUtils2.getExternalStorageRoot().
     */
    public static String buildBookFilePathNoContext(int from, int fileId, String bookName,
                                           String fileType, String dir) {
        String bookFileName = from + "_" + fileId + "_" + StringUtils.extractChinese(bookName)
                + FileNameUtils.withPrefix(".", fileType);
        LogUtil.d("bookFileName---", bookFileName );
        File file = new File(StorageUtils2.getExternalStorageRoot(), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/").concat(bookFileName);
    }

    /**
     * The result of mkdirs is ignored, so the File is returned whether or not the folder now
     * exists.
     */
    public static File ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Picks the largest unit that size reaches, divides by that power of 1024 and keeps two
     * decimals. For example, 512 gives 512.00B, 1536 gives 1536/1024 = 1.50K, and 3145728 gives
     * 3.00M. Anything from 1024^3 up is shown in G, and negative sizes fall into the B branch.
     */
    public static String formatFileSize(long size) {
        long def = 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        String sizeStr;
        double r;
        if (size < (def * 1)) {
            r = size;
            sizeStr = df.format(r) + "B";
        } else if (size < (def * def)) {
            r = (double) size / (double) (def * 1);
            sizeStr = df.format(r) + "K";
        } else if (size < (def * def * def)) {
            r = (double) size / (double) (def * def);
            sizeStr = df.format(r) + "M";
        } else {
            r = (double) size / (double) (def * def * def);
            sizeStr = df.format(r) + "G";
        }
        return sizeStr;
    }

    public static String getDownloadDir() {
        return getAppDir(downloadDirName);
    }

    public static String getCacheDir() {
        return getAppDir(cacheDirName);
    }

    public static String getIconDir() {
        return getAppDir(iconDirName);
    }

    /**
     * Builds base + path + separator. For example, getAppDir("cache") with storage mounted yields
     * <external root>/Android/data/<package>/cache/. Returns null when the folder cannot be
     * created, so callers of getDownloadDir, getCacheDir and getIconDir must handle null.
     */
    public static String getAppDir(String path) {
        StringBuilder builder = new StringBuilder();
        if (isExternalStorageMounted()) {
            builder.append(getExternalAppDir());
        } else {
            builder.append(getInternalCacheDir());
        }
        builder.append(path).append(File.separator);
        if (!makeDirs(builder.toString())) {
            return null;
        } else {
            return builder.toString();
        }
    }

    public static String getExternalAppDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + appDataPath + File.separator;
    }

    /**
     * The trailing slash lets getAppDir append a folder name directly.
     */
    public static String getInternalCacheDir() {
        File file = AndroidUtils2.getContext().getCacheDir();
        return file == null ? null : file.getAbsolutePath() + "/";
    }

    /**
     * True when the path is already a directory or mkdirs creates it. A plain file at that path
     * gives false, because mkdirs does not replace it.
     */
    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath);
        if (folder.exists() && folder.isDirectory()) {
            return true;
        }
        return folder.mkdirs();
    }

    public static boolean copyFileByPath(String srcPath, String desPath, boolean deleteSource) {
        File srcFile = new File(srcPath);
        File desFile = new File(desPath);
        return copyFile(srcFile, desFile, deleteSource);
    }

    /**
     * Copies in 1 KB chunks and flushes after each write. Returns false without touching anything
     * when the source is missing or is a directory. If an exception occurs partway through, the
     * destination may hold a partial copy.
     */
    public static boolean copyFile(File srcFile, File desFile, boolean deleteSource) {
        boolean copySuccess = false;
        if (srcFile.exists() && srcFile.isFile()) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(srcFile); // read file
                outputStream = new FileOutputStream(desFile); // write file
                byte[] buffer = new byte[1024];
                int nBytes = 0;
                while ((nBytes = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, nBytes);
                    outputStream.flush();
                }
                // deleteSource deletes the source after copying, turning the copy into a move. The
                // destination is always truncated regardless of this flag.
                if (deleteSource)
                    srcFile.delete();
                // A failed delete only makes File.delete return false, so it does not change this
                // result.
                copySuccess = true;
            } catch (Exception ex) {
                AppLogger.error(ex.toString());
            } finally {
                IoUtils.closeQuietly(outputStream);
                IoUtils.closeQuietly(inputStream);
            }
        }
        return copySuccess;
    }


    /**
     * Returns false for a blank path, a missing or read-only file, or a check that throws; a throw
     * is logged as a warning.
     */
    public static boolean isFileWritable(String filePath) {
        try {
            if (!StringUtils.isBlank(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.canWrite()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            AppLogger.warn(ex.toString());
        }
        return false;
    }

    /**
     * Starts chmod through Runtime.exec without waiting for the process or reading its exit code,
     * so the method returns before the mode has necessarily changed.
     */
    public static void chmod(String file, String mode) {
        try {
            String command = "chmod " + mode + " " + file;
            Runtime.getRuntime().exec(command);
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        }
    }

    /**
     * Copies the stream to filePath in 1 KB chunks and creates parent folders as needed. If the
     * file exists and deleteIfExist is false, nothing is written and false is returned. The stream
     * is closed in every case, so the caller gives up ownership of in.
     */
    public static boolean writeStreamToFile(InputStream in, String filePath, boolean deleteIfExist) {
        boolean result = false;
        File file = new File(filePath);
        FileOutputStream out = null;
        try {
            if (deleteIfExist && file.exists()) {
                file.delete();
            }
            if (!file.exists() && in != null) {
                File parentFile = new File(file.getParent());
                parentFile.mkdirs();
                byte[] b = new byte[1024];
                out = new FileOutputStream(file);
                int bktmp = 0;
                while ((bktmp = in.read(b)) != -1) {
                    out.write(b, 0, bktmp);
                }
                result = true;
            }
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
        return result;
    }

    /**
     * Both modes end by seeking to the current length. With append false the file was just
     * recreated empty, so writing starts at 0; otherwise the bytes go after the existing content.
     * A missing parent folder makes createNewFile throw, which is logged and yields false.
     */
    public static boolean writeBytesToFile(byte[] buffer, String filePath, boolean append) {
        boolean result = false;
        File file = new File(filePath);
        RandomAccessFile randomAccessFile = null;
        try {
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {
                randomAccessFile = new RandomAccessFile(file, "rw");
                randomAccessFile.seek(randomAccessFile.length());
                randomAccessFile.write(buffer);
                result = true;
            }
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(randomAccessFile);
        }
        return result;
    }

    public static boolean writeStringToFile(String content, String filePath, boolean append) {
        // getBytes uses the platform default charset and runs before writeBytesToFile's try block,
        // so a null content throws instead of returning false.
        return writeBytesToFile(content.getBytes(), filePath, append);
    }

    /**
     * Updates one key by loading every existing pair, setting key, and rewriting the whole file
     * with comment plus the timestamp line that Properties.store adds. A blank key or path makes
     * it a no-op, and a null value makes setProperty throw, which the catch logs.
     */
    public static void savePropertyToFile(String filePath,
                                          String key, String value, String comment) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (StringUtils.isBlank(key) || StringUtils.isBlank(filePath)) {
                return;
            }
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileInputStream = new FileInputStream(file);
            Properties property = new Properties();
            property.load(fileInputStream);
            property.setProperty(key, value);
            fileOutputStream = new FileOutputStream(file);
            property.store(fileOutputStream, comment);
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns the stored value, or defValue when the key is absent. Returns null, not defValue,
     * when key or path is blank or reading fails. A missing file is created empty as a side
     * effect.
     */
    public static String getPropertyFromFile(String filePath,
                                             String key, String defValue) {
        String result = null;
        FileInputStream fileInputStream = null;
        try {
            if (StringUtils.isBlank(key) || StringUtils.isBlank(filePath)) {
                return result;
            }

            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileInputStream = new FileInputStream(file);
            Properties property = new Properties();
            property.load(fileInputStream);
            result = property.getProperty(key, defValue);
        } catch (IOException ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        return result;
    }

    /**
     * Logs the block size, block count and free blocks of the system root partition, with totals
     * in KB; for example, 1000 blocks of 4096 bytes / 1024 gives 4000KB. Both factors are long, so
     * the product is computed in long.
     */
    public static void logStorageInfo() {
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        AppLogger.info("block大小:" + blockSize + ",block数目:" + totalBlocks
                + ",总大小:" + totalBlocks * blockSize / 1024 + "KB");
        AppLogger.info("可用的block数目：:" + availableBlocks + ",可用大小:" + availableBlocks
                * blockSize / 1024 + "KB");
    }

    /**
     * With append true, existing pairs are loaded first and the given ones override matching keys.
     * With append false, the file ends up holding only pairs. Null or empty pairs or a blank path
     * leave the file untouched.
     */
    public static void savePropertiesToFile(String filePath,
                                            Map<String, String> pairs, boolean append, String comment) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (pairs == null || pairs.size() == 0 || StringUtils.isBlank(filePath)) {
                return;
            }
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            Properties property = new Properties();
            if (append) {
                fileInputStream = new FileInputStream(file);
                property.load(fileInputStream);
            }
            property.putAll(pairs);
            fileOutputStream = new FileOutputStream(file);
            property.store(fileOutputStream, comment);
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns a HashMap copy of all pairs, an empty map for an empty or newly created file, and
     * null for a blank path or any failure.
     */
    public static Map<String, String> loadPropertiesFromFile(String filePath,
                                                             String comment) {
        Map<String, String> result = null;
        FileInputStream fileInputStream = null;
        try {
            if (StringUtils.isBlank(filePath)) {
                return result;
            }

            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileInputStream = new FileInputStream(file);
            Properties property = new Properties();
            property.load(fileInputStream);
            result = new HashMap<String, String>((Map) property);
        } catch (Exception ex) {
            AppLogger.error(ex.toString());
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        return result;
    }

    /**
     * Unlike copyFile, only checks that the source exists, and deletes the source only after both
     * streams are closed and the copy succeeded.
     */
    public static boolean copyFileStreams(String srcFilePath, String desFilePath, boolean deleteSource) {
        boolean result = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        File fileSrc = new File(srcFilePath);
        if (fileSrc.exists()) {
            File fileDes = new File(desFilePath);
            try {
                in = new FileInputStream(fileSrc);
                out = new FileOutputStream(fileDes);
                byte[] b = new byte[1024];
                int bktmp = 0;
                while ((bktmp = in.read(b)) != -1) {
                    out.write(b, 0, bktmp);
                    out.flush();
                }
                result = true;
            } catch (Exception ex) {
                AppLogger.error(ex.toString());
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
            }

            if (result) {
                if (deleteSource) {
                    fileSrc.delete();
                }
            }
        }
        return result;
    }

}
