/*
 * Creates and opens the reader's SQLite database through SQLiteOpenHelper. getInstance keeps one
 * shared helper, though the public constructor can still make others. Every table is made with
 * CREATE TABLE IF NOT EXISTS, so the same createTables runs on first creation, on upgrade and on
 * demand without touching existing tables or rows. An upgrade therefore only adds missing tables;
 * it never changes the columns of a table that is already there.
 */
package com.dangdang.reader.dread.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's database: bookmarks, notes, reading times, the bought-books shelf and the reading
 * statistics each keep a table here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "dd_reader.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which here only adds
     * the tables that are missing.
     */
    private static final int VERSION = 1;
    /**
     * Made on the first getInstance call and kept for the life of the process; the synchronized
     * getter stops two threads from making two.
     */
    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // The application context is kept rather than the caller's, so a short-lived Activity
        // passed in is not held by the helper.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read; every upgrade does the same as a first creation.
        createTables(db);
    }

    public void createTables() {
        // getWritableDatabase opens the file, running onCreate or onUpgrade first when needed, and
        // then the tables are made again if any are missing.
        createTables(getWritableDatabase());
    }

    public void createTables(SQLiteDatabase db) {
        // _id is AUTOINCREMENT in every table, so SQLite does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid TEXT, book_path TEXT,"
                + " is_bought INTEGER, chapter_index INTEGER, element_index INTEGER, chapter_name TEXT, mark_time INTEGER,"
                + " mark_text TEXT, status TEXT, cloud_status TEXT, mod_version TEXT)");
        // These columns match the BookNote fields, with drawLineColor kept as line_color.
        db.execSQL("CREATE TABLE IF NOT EXISTS booknote (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT, book_path TEXT,"
                + " chapter_name TEXT, chapter_index INTEGER, source_text TEXT, note_start INTEGER, note_end INTEGER,"
                + " note_text TEXT, note_time INTEGER, is_bought INTEGER, status TEXT, cloud_status TEXT, modify_time TEXT,"
                + " mod_version TEXT, line_color INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS readtimestable (_id INTEGER PRIMARY KEY AUTOINCREMENT, column_productid TEXT,"
                + " column_starttime INTEGER, column_endtime INTEGER, column_userid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS buy_book (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT, book_name TEXT,"
                + " author TEXT, book_size TEXT, cover_url TEXT, user_id TEXT, user_name TEXT, relation_type TEXT,"
                + " last_time INTEGER, is_down INTEGER, expcolumn1 TEXT, book_json TEXT, book_name_pinyin TEXT, type_id TEXT,"
                + " publish_date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS shelfbook_5 (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT,"
                + " try_or_full INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS shelf_book (_id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT,"
                + " read_time_info TEXT)");
    }

    public void closeHelper() {
        // Closes the database this helper has open; getInstance still returns this same helper,
        // which can open it again.
        close();
    }
}
