/*
 * Prepares the offline Chinese dictionary databases and starts lookups. The constructor stores
 * where the dictionary files come from in static fields: an assets folder name, an absolute
 * folder, or the default external path. init() then picks one storage directory, copying from
 * assets into the cache when needed, and opens each OfflineDict database read-only. lookup() hands
 * the query to DictSearcher, whose worker reads the db and isAvailable fields that init sets, so
 * init must run before lookups can find anything.
 */
package com.youdao.sdk.chdict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.chdict.other.DictSearcher;
import com.youdao.sdk.chdict.other.OfflineDict;
import com.youdao.sdk.common.AndroidUtils;
import com.youdao.sdk.common.YouDaoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

public class ChDictor {

    private static String backUpFolderPath = null;
    private static String OfflineDictStorePosition = null;
    private static File backUpFolder = null;
    private Context context;
    private String defaultPath = Environment.getExternalStorageDirectory().getPath() + "/yuwen/backup/";

    private boolean updateDict;

    public void setUpdateDict(boolean update) {
        this.updateDict = update;
    }

    /**
     * 构造函数
     *
     * @param backUpFolderPath 当 fromAssets 是 true 时 backUpFolderPath 是存放备份的文件夹在 assets 的名字 反之表示文件的绝对路径
     * @param fromAssets 是否从 assets 读取词典文件
     */
    public ChDictor(String backUpFolderPath, boolean fromAssets) {
        // Without the write-storage permission the constructor returns early and leaves context
        // and both path fields unset.
        if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            YouDaoLog.e("Init failed, storage permission request.");
            return;
        }

        if (fromAssets) {
            // Only this branch sets context, and init relies on a non-null context to mean that
            // files come from assets.
            this.context = YouDaoApplication.getApplicationContext();
            ChDictor.backUpFolderPath = backUpFolderPath;
        } else if (!TextUtils.isEmpty(backUpFolderPath)) {
            ChDictor.backUpFolder = new File(backUpFolderPath);
        } else {
            ChDictor.backUpFolder = new File(defaultPath);
            // This local copy has the same value as the field and is used only in the log message.
            String defaultPath = Environment.getExternalStorageDirectory().getPath() + "/yuwen/backup/";
            Log.e("ChDictor", "The dictFilePath is null and Default path used:" + defaultPath);
        }
    }

    /**
     * The synchronized lock covers only starting the search; the lookup itself runs on a thread
     * that DictSearcher creates.
     */
    public synchronized void lookup(String query, DictListener listener) {
        DictSearcher.searchAsync(query, listener);
    }

    /**
     * 初始化
     */
    @SneakyThrows
    public void init() {
        // currentThreadTimeMillis counts the CPU time of this thread, so the logged figure leaves
        // out time spent blocked.
        long start = SystemClock.currentThreadTimeMillis();

        // The first loop only chooses the storage directory. It stops at the first dictionary
        // whose file exists and keeps that location for every dictionary.
        for (OfflineDict dict : OfflineDict.values()) {
            File db = null;
            if (context != null) {
                db = new File(context.getCacheDir() + "/" + dict.toString());
                // Copies from assets when the cached file is missing, or every time if
                // setUpdateDict(true) was called.
                if (!db.exists() || updateDict) {
                    InputStream inputStream = context.getAssets().open(backUpFolderPath + "/" + dict.toString());
                    // createTmp always writes to the fixed cache file "hh", the same path built
                    // above for the hh constant, so the copy is found by name later.
                    db = createTmp(inputStream);
                    inputStream.close();
                }
            } else {
                db = new File(backUpFolder, dict.toString());
            }
            if (db.exists()) {
                if (context == null) {
                    // The backup folder is stored without a trailing separator, while the cache
                    // path gets one; both are used as File parents below.
                    OfflineDictStorePosition = backUpFolder.toString();
                } else {
                    OfflineDictStorePosition = context.getCacheDir() + "/";
                }
                break;
            }
        }

        for (OfflineDict dict : OfflineDict.values()) {
            // If no file was found above, the position is still null and File treats the
            // dictionary name as a relative path.
            dict.dbFile = new File(OfflineDictStorePosition, dict.toString());
            if (dict.dbFile.exists()) {
                try {
                    // A database that fails to open only prints the exception, so isAvailable
                    // stays false and searches skip that dictionary.
                    dict.db = SQLiteDatabase.openDatabase(dict.dbFile.getAbsolutePath(), null,
                            SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                                    | SQLiteDatabase.OPEN_READONLY);
                    dict.isAvailable = true;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        long end = SystemClock.currentThreadTimeMillis();
        Log.d("k12test", "Datar init time: " + (end - start));
    }

    /**
     * Deletes any earlier file, then copies the stream in 1024-byte chunks and closes both
     * streams. It returns null if any step throws.
     */
    private File createTmp(InputStream inputStream) {
        File tmpFile;

        try {
            tmpFile = new File(context.getCacheDir() + "/hh");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);

            byte buf[] = new byte[1024];
            int numBytesRead;
            while ((numBytesRead = inputStream.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, numBytesRead);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();
        } catch (Exception exception) {
            tmpFile = null;
            ThrowableExtension.printStackTrace(exception);
        }

        return tmpFile;
    }
}
