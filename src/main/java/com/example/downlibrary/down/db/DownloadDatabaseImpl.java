/*
 * Keeps download tasks and their per-thread progress in two SQLite tables. download_info is keyed
 * by the task's string id; download_thread is keyed by an integer id, with download_id pointing
 * back to the task. Every read goes through query, which builds each DownloadInfo from a row and
 * then attaches that task's thread rows. Every write is an insert-or-replace, so saving the same
 * id twice leaves one row holding the newest values.
 */
package com.example.downlibrary.down.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.entity.DownloadThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据库的 SQLite 实现，库名取自配置
 */
public class DownloadDatabaseImpl implements DownloadDatabase {
    private static final String INFO = "download_info";
    private static final String THREAD = "download_thread";

    /**
     * Opens the database lazily: the file and its tables are made on the first getReadableDatabase
     * or getWritableDatabase call, not in the constructor.
     */
    private final SQLiteOpenHelper helper;

    public DownloadDatabaseImpl(Context context, DownloadConfig config) {
        // onCreate runs only when the database file does not exist yet, so a changed column list
        // here reaches only new installs.
        helper = new SQLiteOpenHelper(context, config.getDatabaseName(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + INFO + " (id TEXT PRIMARY KEY, url TEXT, file_path TEXT,"
                        + " size INTEGER, progress INTEGER, status INTEGER, support_range INTEGER)");
                // end_pos holds the thread's end offset. Thread rows are tied to a task only
                // through download_id, with no foreign key, so deleteDownloadInfo removes them
                // itself.
                db.execSQL("CREATE TABLE " + THREAD + " (id INTEGER PRIMARY KEY, thread_id INTEGER,"
                        + " download_id TEXT, uri TEXT, start INTEGER, end_pos INTEGER, progress INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public void resetStatus() {
        ContentValues values = new ContentValues();
        // Per the status codes in DownloadInfo, 4 is pause. The four matched codes are prepare
        // (1), downloading (2), waiting (3) and resuming (8). Rows in other states, such as
        // complete (5) or error (6), keep their status.
        values.put("status", 4);
        helper.getWritableDatabase().update(INFO, values, "status IN (?, ?, ?, ?)",
                new String[]{"1", "2", "3", "8"});
    }

    @Override
    public List<DownloadInfo> loadDownloadInfos() {
        // Matches everything but complete (5), so paused, errored and deleted (7) rows are loaded
        // too.
        return query("status <> ?", new String[]{"5"});
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        // A null selection matches every row.
        return query(null, null);
    }

    @Override
    public DownloadInfo findDownloadInfo(String id) {
        // id is the primary key, so at most one row comes back; when no row matches, the result is
        // null.
        List<DownloadInfo> infos = query("id = ?", new String[]{id});
        return infos.isEmpty() ? null : infos.get(0);
    }

    @Override
    public void saveDownloadInfo(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("file_path", info.getFilePath());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        values.put("status", info.getStatus());
        values.put("support_range", info.isSupportRange() ? 1 : 0);
        // CONFLICT_REPLACE makes this both insert and update: a row with the same id is removed
        // and the new one written. All columns are put each time, so no old value survives.
        helper.getWritableDatabase().insertWithOnConflict(INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void saveThreadInfo(DownloadThreadInfo threadInfo) {
        ContentValues values = new ContentValues();
        // id is the thread table's primary key; thread_id is a separate column, used to order a
        // task's threads.
        values.put("id", threadInfo.getId());
        values.put("thread_id", threadInfo.getThreadId());
        values.put("download_id", threadInfo.getDownloadInfoId());
        values.put("uri", threadInfo.getUri());
        values.put("start", threadInfo.getStart());
        values.put("end_pos", threadInfo.getEnd());
        values.put("progress", threadInfo.getProgress());
        helper.getWritableDatabase().insertWithOnConflict(THREAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public boolean containsThreadId(int id) {
        // Only the id column is fetched; the try-with-resources closes the cursor before
        // returning.
        try (Cursor c = helper.getReadableDatabase().query(THREAD, new String[]{"id"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // moveToFirst is true exactly when at least one row matched.
            return c.moveToFirst();
        }
    }

    @Override
    public void deleteDownloadInfo(DownloadInfo info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(THREAD, "download_id = ?", new String[]{info.getId()});
        db.delete(INFO, "id = ?", new String[]{info.getId()});
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<DownloadInfo> infos = new ArrayList<>();
        // A null column list loads all columns. Rows come in no set order, because no ORDER BY is
        // given.
        try (Cursor c = db.query(INFO, null, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(c.getString(c.getColumnIndexOrThrow("id")));
                info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                info.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
                info.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                info.setProgress(c.getLong(c.getColumnIndexOrThrow("progress")));
                info.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                info.setSupportRange(c.getInt(c.getColumnIndexOrThrow("support_range")) == 1);
                // Runs one more query per task on the same connection, so loading n tasks costs n
                // + 1 queries.
                info.setThreadInfos(threads(db, info.getId()));
                infos.add(info);
            }
        }
        return infos;
    }

    private List<DownloadThreadInfo> threads(SQLiteDatabase db, String downloadId) {
        List<DownloadThreadInfo> threads = new ArrayList<>();
        // Sorted by thread_id, so the list is in thread order, e.g. threads 0, 1, 2, whatever
        // order they were saved in.
        try (Cursor c = db.query(THREAD, null, "download_id = ?", new String[]{downloadId}, null, null, "thread_id")) {
            while (c.moveToNext()) {
                DownloadThreadInfo thread = new DownloadThreadInfo(c.getInt(c.getColumnIndexOrThrow("thread_id")),
                        downloadId, c.getString(c.getColumnIndexOrThrow("uri")),
                        c.getLong(c.getColumnIndexOrThrow("start")), c.getLong(c.getColumnIndexOrThrow("end_pos")));
                // The constructor takes no row id or progress, so both are set afterwards from the
                // row.
                thread.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                thread.setProgress(c.getLong(c.getColumnIndexOrThrow("progress")));
                threads.add(thread);
            }
        }
        return threads;
    }
}
